package com.tencent.assistant.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;

import com.qq.taf.jce.JceInputStream;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.sdk.param.jce.IPCBaseParam;
import com.tencent.assistant.sdk.param.jce.IPCHead;
import com.tencent.assistant.sdk.param.jce.IPCRequest;
import com.tencent.assistant.sdk.param.jce.IPCResponse;
import com.tencent.assistant.sdk.param.jce.QueryDownloadTaskRequest;
import com.tencent.assistant.sdk.param.jce.QueryDownloadTaskResponse;
import com.tencent.tmassistantsdk.protocol.ProtocolPackage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J37, J38: another app reads a download task through the SDK service's binder and the download provider. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskForOtherAppsTest {

    /** A paused download of version 22, 400 of 1000 bytes, as the download manager keeps it. */
    @Before
    public void savePausedTask() {
        SimpleAppModel model = new SimpleAppModel();
        model.packageName = "org.sample.photoedit";
        model.versionCode = 22;
        model.name = "Photo Edit Pro";
        DownloadInfo task = DownloadInfo.createFromModel(model, null, SimpleDownloadInfo.UIType.NORMAL);
        task.response.totalSize = 1000;
        task.response.downloadedSize = 400;
        task.downloadState = SimpleDownloadInfo.DownloadState.PAUSED;
        DownloadProxy.getInstance().saveTask(task);
    }

    /** Transaction 3 (sendData) with a query (command 4), as the SDK's client sends it over the binder. */
    @Test
    public void sdkServiceAnswersADownloadTaskQuery() throws Exception {
        IBinder binder = Robolectric.setupService(SDKSupportService.class).onBind(new Intent("com.tencent.android.qqdownloader.SDKService"));
        QueryDownloadTaskRequest query = new QueryDownloadTaskRequest();
        query.baseParam = new IPCBaseParam();
        query.baseParam.packageName = "com.example.host";
        query.baseParam.taskPackageName = "org.sample.photoedit";
        query.baseParam.taskVersion = "22";
        IPCRequest request = new IPCRequest();
        request.head = new IPCHead();
        request.head.cmdId = 4;
        request.body = ProtocolPackage.jceStructToUTF8Byte(query);

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.tencent.assistant.sdk.remote.BaseService");
        data.writeString("host-cookie");
        data.writeByteArray(ProtocolPackage.jceStructToUTF8Byte(request));
        assertTrue(binder.transact(3, data, reply, 0));
        reply.readException();
        byte[] answer = reply.createByteArray();
        assertNotNull("no answer to the query", answer);

        IPCResponse response = new IPCResponse();
        response.readFrom(new JceInputStream(answer));
        assertEquals(4, response.head.cmdId);
        QueryDownloadTaskResponse task = new QueryDownloadTaskResponse();
        task.readFrom(new JceInputStream(ProtocolPackage.decrypt(response.body, "IPC_KEY_PLACEHOLDER".getBytes())));
        assertEquals(400, task.receivedLength);
        assertEquals(1000, task.totalLength);
        assertEquals(2, task.state);
    }

    /** The provider drops the channel clause and reads "versionCode =" as "at least". */
    @Test
    public void providerReturnsTheDownloadRow() {
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.parse("content://com.tencent.qqappmarket.hd.provider/downloadsinfo"), null,
                "packageName = ? and versionCode = ? and channelId = ?", new String[] {"org.sample.photoedit", "20", "ch1"}, null);
        assertNotNull(cursor);
        assertTrue(cursor.moveToFirst());
        assertEquals(1, cursor.getCount());
        assertEquals(22, cursor.getInt(cursor.getColumnIndexOrThrow("versionCode")));
        assertEquals("Photo Edit Pro", cursor.getString(cursor.getColumnIndexOrThrow("name")));
        cursor.close();
    }
}
