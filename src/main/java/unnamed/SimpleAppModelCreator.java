/*
 * Rebuilds a SimpleAppModel from a Parcel by reading its fields in one fixed sequence, for
 * Android's Parcelable machinery. Each optional list is preceded by a presence byte, and the extra
 * byte data by a length. The writer must emit exactly this order and these markers, because one
 * mismatch shifts every later read.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.assistant.model.SimpleAppModel;

import java.util.ArrayList;

public final class SimpleAppModelCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return parseSimpleAppModel(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return newSimpleAppModelArray(size);
  }

  public SimpleAppModel[] newSimpleAppModelArray(int size)
  {
    return null;
  }

  /**
   * A plain read sequence of longs, strings, one double rating, ints and bytes; booleans are
   * stored as ints, where any nonzero value means true.
   */
  public SimpleAppModel parseSimpleAppModel(Parcel parcel)
  {
    SimpleAppModel model = new SimpleAppModel();
    model.appId = parcel.readLong();
    model.ranking = parcel.readLong();
    model.popularity = parcel.readLong();
    model.packageName = parcel.readString();
    model.name = parcel.readString();
    model.author = parcel.readString();
    model.downloadTimes = parcel.readLong();
    model.rating = parcel.readDouble();
    model.iconUrl = parcel.readString();
    model.versionCode = parcel.readInt();
    model.versionName = parcel.readString();
    // A marker byte of 1 means a permissions list follows. Any other value means no list was
    // written, and the field keeps its default.
    if (parcel.readByte() == 1)
    {
      // readStringList fills an existing list, so one is created when the model has none.
      if (model.permissions == null)
        model.permissions = new ArrayList();
      parcel.readStringList(model.permissions);
    }
    model.fileSize = parcel.readLong();
    model.category = parcel.readString();
    model.description = parcel.readString();
    model.downloadUrl = parcel.readString();
    model.updateTime = parcel.readLong();
    model.recommendReason = parcel.readString();
    if (parcel.readByte() == 1)
    {
      if (model.tags == null)
        model.tags = new ArrayList();
      parcel.readStringList(model.tags);
    }
    model.localFileSize = parcel.readLong();
    model.localApkPath = parcel.readString();
    model.isUpdateIgnored = parcel.readInt() != 0;
    model.flags = parcel.readLong();
    model.md5 = parcel.readString();
    model.localVersionCode = parcel.readInt();
    model.localVersionName = parcel.readString();
    model.installState = parcel.readInt();
    model.fileName = parcel.readString();
    model.fileModifyTime = parcel.readLong();
    model.installTime = parcel.readLong();
    model.signatureMd5 = parcel.readString();
    model.typeFlags = parcel.readLong();
    model.installedSize = parcel.readLong();
    model.patchSize = parcel.readLong();
    model.otherSize = parcel.readLong();
    model.fileType = parcel.readByte();
    model.isAutoUpdate = parcel.readInt() != 0;
    model.mustUpdateFlag = parcel.readByte();
    model.flowTag = parcel.readString();
    model.channelId = parcel.readInt();
    model.hideFlag = parcel.readByte();
    // Length prefix for extraData. A value of 0 or less means no array is read and extraData keeps
    // its default. Example: 4 allocates a 4-byte array. readByteArray then reads its own length
    // from the parcel and throws if that length differs from the array's size.
    int length = parcel.readInt();
    if (length > 0)
    {
      model.extraData = new byte[length];
      parcel.readByteArray(model.extraData);
    }
    model.extraParam = parcel.readString();
    model.refreshTime = parcel.readLong();
    model.reserveCount = parcel.readInt();
    model.categoryName = parcel.readString();
    model.subCategoryName = parcel.readString();
    // The same presence-byte scheme is used for the screenshot URLs.
    if (parcel.readByte() == 1)
    {
      if (model.screenshotUrls == null)
        model.screenshotUrls = new ArrayList();
      parcel.readStringList(model.screenshotUrls);
    }
    model.recommendCount = parcel.readInt();
    model.listPosition = parcel.readInt();
    model.clickCount = parcel.readInt();
    return model;
  }
}
