package com.tencent.assistant.db.table;
