package com.tencent.assistant.module.callback;

/**
 * Implements the interface with no members of its own.
 */
public class CompetiviteDataCallback$Stud
  implements CompetiviteDataCallback
{
}
