package com.tencent.assistant.activity.fragment.adapter;

/**
 * Plain row data for SetAdapter; createItem fills every field.
 */
public class SetAdapter$ItemElement
{
  public int switchId;
  public String summary;
  public int summaryVisibility;
  public String title;
  public int viewType;
  final SetAdapter adapter;

  public SetAdapter$ItemElement(SetAdapter paramSetAdapter)
  {
    this.adapter = paramSetAdapter;
  }
}
