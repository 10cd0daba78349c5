/*
 * Parcelable creator that rebuilds a ShareBaseModel from a Parcel and allocates typed arrays; both
 * interface methods delegate to typed helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.assistant.model.ShareBaseModel;

public final class ShareBaseModelCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return parseShareBaseModel(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return newShareBaseModelArray(size);
  }

  public ShareBaseModel[] newShareBaseModelArray(int size)
  {
    return new ShareBaseModel[size];
  }

  public ShareBaseModel parseShareBaseModel(Parcel parcel)
  {
    // Reads five strings in order: url, id, description, content and builder. The writing side
    // must use the same order, because Parcel reads are positional.
    ShareBaseModel shareModel = new ShareBaseModel();
    shareModel.shareUrl = parcel.readString();
    shareModel.shareId = parcel.readString();
    shareModel.shareDesc = parcel.readString();
    shareModel.shareContent = parcel.readString();
    shareModel.builder = parcel.readString();
    return shareModel;
  }
}
