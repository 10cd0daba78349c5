package com.tencent.assistant;

/**
 * Concrete, unlike the other dialog infos, so it can be created directly; adds no fields.
 */
public class AppConst$LoadingDialogInfo extends AppConst$DialogInfo {
    }
