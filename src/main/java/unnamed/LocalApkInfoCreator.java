/*
 * Rebuilds LocalApkInfo from a Parcel by reading fields in a fixed order: four strings, four ints,
 * two longs, three strings, three longs, a byte, an int and two flag bytes. Parcel carries no
 * field names, so this order has to match whatever wrote the parcel exactly, or every later field
 * is misread.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.assistant.localres.model.LocalApkInfo;

public final class LocalApkInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newInfoArray(size);
    }

    public LocalApkInfo readFromParcel(Parcel source) {
        // Starts true and is cleared only when the last byte is 0, so any nonzero byte means a
        // system app, the same rule used for valid.
        boolean systemApp = true;
        LocalApkInfo localApkInfo = new LocalApkInfo();
        localApkInfo.packageName = source.readString();
        localApkInfo.versionName = source.readString();
        localApkInfo.appLabel = source.readString();
        localApkInfo.extraInfo = source.readString();
        localApkInfo.iconRes = source.readInt();
        localApkInfo.versionCode = source.readInt();
        localApkInfo.state = source.readInt();
        localApkInfo.typeFlags = source.readInt();
        localApkInfo.fileSize = source.readLong();
        localApkInfo.cacheSize = source.readLong();
        localApkInfo.signatureMd5 = source.readString();
        localApkInfo.extraPath = source.readString();
        localApkInfo.filePath = source.readString();
        localApkInfo.expireTime = source.readLong();
        localApkInfo.installTime = source.readLong();
        localApkInfo.updateTime = source.readLong();
        localApkInfo.type = source.readByte();
        localApkInfo.extraFlags = source.readInt();
        // Any nonzero byte counts as true; only 0 gives false.
        localApkInfo.valid = source.readByte() != 0;
        if (source.readByte() == 0) {
            systemApp = false;
        }
        localApkInfo.systemApp = systemApp;
        return localApkInfo;
    }

    public LocalApkInfo[] newInfoArray(int size) {
        // A negative size returns null instead of letting array creation throw
        // NegativeArraySizeException.
        if (size < 0) {
            return null;
        }
        return new LocalApkInfo[size];
    }
}
