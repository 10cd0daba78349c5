/*
 * Rebuilds an AppGroupInfo from a Parcel for Android's Parcelable mechanism; createFromParcel and
 * newArray delegate to typed helper methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.assistant.model.AppGroupInfo;
import com.tencent.assistant.protocol.jce.ActionUrl;

public final class AppGroupInfoCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return parseAppGroupInfo(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return newAppGroupInfoArray(size);
  }

  public AppGroupInfo[] newAppGroupInfoArray(int size)
  {
    return null;
  }

  /**
   * Fields are read in a fixed order: type, title, subtitle, description, style byte, count, then
   * the action URL string and its type. The writer must use the same order, because Parcel reads
   * are positional.
   */
  public AppGroupInfo parseAppGroupInfo(Parcel parcel)
  {
    AppGroupInfo groupInfo = new AppGroupInfo();
    groupInfo.type = parcel.readInt();
    groupInfo.title = parcel.readString();
    groupInfo.subTitle = parcel.readString();
    groupInfo.desc = parcel.readString();
    groupInfo.style = parcel.readByte();
    groupInfo.count = parcel.readInt();
    // A fresh ActionUrl is always created, so actionUrl is never null after parsing, even if the
    // url string read back is null.
    groupInfo.actionUrl = new ActionUrl();
    groupInfo.actionUrl.url = parcel.readString();
    groupInfo.actionUrl.type = parcel.readInt();
    return groupInfo;
  }
}
