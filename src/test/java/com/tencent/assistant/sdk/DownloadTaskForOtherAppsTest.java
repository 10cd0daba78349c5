package com.tencent.assistant.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tencent.assistant.activity.MarketServerScreensTest.find;
import static com.tencent.assistant.activity.MarketServerScreensTest.tap;
import static com.tencent.assistant.activity.MarketServerScreensTest.visibleTexts;
import static com.tencent.assistant.activity.MarketServerScreensTest.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Base64;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.TestDevice;
import com.tencent.assistant.TestMarket;
import com.tencent.assistant.activity.AppDetailActivity;
import com.tencent.assistant.download.DownloadInfo;
import com.tencent.assistant.download.SimpleDownloadInfo;
import com.tencent.assistant.manager.DownloadProxy;
import com.tencent.assistant.model.SimpleAppModel;
import com.tencent.assistant.sdk.param.jce.GetDownloadStateResponse;
import com.tencent.assistant.sdk.param.jce.IPCBaseParam;
import com.tencent.assistant.sdk.param.jce.IPCHead;
import com.tencent.assistant.sdk.param.jce.IPCRequest;
import com.tencent.assistant.sdk.param.jce.IPCResponse;
import com.tencent.assistant.sdk.param.jce.OperateDownloadTaskRequest;
import com.tencent.assistant.sdk.param.jce.QueryDownloadTaskRequest;
import com.tencent.assistant.sdk.param.jce.QueryDownloadTaskResponse;
import com.tencent.assistant.sdk.remote.SDKActionCallback;
import com.tencent.tmassistantsdk.protocol.ProtocolPackage;
import com.tencent.tmassistantsdk.util.Cryptor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J37, J38: another app reads a download task through the SDK service's binder and the download provider, and hears of its install. */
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

    /**
     * Another app (com.example.host) registers its callback with the SDK service and asks for
     * Clear Camera: its detail page opens and the user installs it from there; once the host has
     * asked for the download's state, an install that begins (the system installer opens on the
     * download) is told to its callback (state 8).
     */
    @Test
    public void sdkClientIsToldWhenTheInstallBegins() throws Exception {
        TestMarket.start();
        TestDevice.freeSpace(2000000000L);
        IBinder service = Robolectric.setupService(SDKSupportService.class).onBind(new Intent("com.tencent.android.qqdownloader.SDKService"));
        final List<Integer> states = new ArrayList<Integer>();
        SDKActionCallback.Stub callback = new SDKActionCallback.Stub() {
            public void onActionResult(byte[] data) {
                IPCResponse response = new IPCResponse();
                response.readFrom(new JceInputStream(data));
                GetDownloadStateResponse state = new GetDownloadStateResponse();
                state.readFrom(new JceInputStream(ProtocolPackage.decrypt(response.body, "IPC_KEY_PLACEHOLDER".getBytes())));
                states.add(state.state);
            }
        };
        String cookie = "com.example.host"; // 16 bytes: the key of the time it carries
        byte[] time = String.valueOf(System.currentTimeMillis()).getBytes("UTF-8");
        Parcel register = Parcel.obtain();
        register.writeInterfaceToken("com.tencent.assistant.sdk.remote.BaseService");
        register.writeString(cookie);
        register.writeString(Base64.encodeToString(new Cryptor().encrypt(time, cookie.getBytes()), 0));
        register.writeStrongBinder(callback);
        Parcel reply = Parcel.obtain();
        assertTrue(service.transact(1, register, reply, 0));
        reply.readException();
        assertEquals(1, reply.readInt());

        OperateDownloadTaskRequest operate = new OperateDownloadTaskRequest();
        operate.requestType = 1;
        sdkRequest(service, cookie, 1, operate);
        ActivityController<AppDetailActivity> controller = Robolectric.buildActivity(AppDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // The user taps 安装: the app downloads it and opens the system installer, which the user leaves.
        installFrom(controller.get());
        controller.pause().stop().restart().start().resume();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return DownloadProxy.getInstance().findApkTask("org.sample.camera", 60, 0).downloadState == SimpleDownloadInfo.DownloadState.SUCC;
            }
        });
        // The task carries the app's icon and version, as the task page and the SDK read them.
        DownloadInfo task = DownloadProxy.getInstance().findApkTask("org.sample.camera", 60, 0);
        assertTrue(task.iconUrl, task.iconUrl.contains("/icon/org.sample.camera/"));
        assertEquals("6.0", task.versionName);
        // The app asks for the state of the download it asked for; the user taps 安装 again.
        sdkRequest(service, cookie, 4, new QueryDownloadTaskRequest());
        installFrom(controller.get());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return states.contains(8);
            }
        });
    }

    /** An operate request that names no app (no baseParam) is taken, and no page opens for it. */
    @Test
    public void operateRequestNamingNoAppIsTaken() throws Exception {
        IBinder service = Robolectric.setupService(SDKSupportService.class).onBind(new Intent("com.tencent.android.qqdownloader.SDKService"));
        OperateDownloadTaskRequest operate = new OperateDownloadTaskRequest();
        operate.requestType = 1;
        IPCRequest request = new IPCRequest();
        request.head = new IPCHead();
        request.head.cmdId = 1;
        request.head.hostPackageName = "com.example.host";
        request.body = ProtocolPackage.jceStructToUTF8Byte(operate);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.tencent.assistant.sdk.remote.BaseService");
        data.writeString("host-cookie");
        data.writeByteArray(ProtocolPackage.jceStructToUTF8Byte(request));
        assertTrue(service.transact(3, data, reply, 0));
        reply.readException();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The SDK's client starts and binds the SDK service through the context it is made with. */
    @Test
    public void sdkClientBindsTheSdkService() {
        Application app = RuntimeEnvironment.getApplication();
        SDKClient client = new SDKClient(app) {
            public void onDataReceived(byte[] bytes) {
            }
            public void onServiceConnected(ComponentName name, IBinder service) {
            }
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        client.bindService();
        List<Intent> started = shadowOf(app).getAllStartedServices();
        assertEquals("com.tencent.android.qqdownloader.SDKService", started.get(started.size() - 1).getAction());
        assertTrue(shadowOf(app).getBoundServiceConnections().contains(client));
    }

    /** A tap on the detail's 安装, until the system installer opens. */
    private static void installFrom(final Activity detail) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return visibleTexts(detail).contains("安装");
            }
        });
        tap(find(detail, "安装"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return installer != null && Intent.ACTION_VIEW.equals(installer.getAction());
            }
        });
    }

    /** A request of this command for Clear Camera 60 from com.example.host, as the SDK's client sends it (sendData). */
    private static void sdkRequest(IBinder service, String cookie, int command, JceStruct body) throws Exception {
        IPCBaseParam param = new IPCBaseParam();
        param.packageName = param.taskPackageName = "org.sample.camera";
        param.versionCode = param.taskVersion = "60";
        body.getClass().getField("baseParam").set(body, param);
        IPCRequest request = new IPCRequest();
        request.head = new IPCHead();
        request.head.cmdId = command;
        request.head.hostPackageName = "com.example.host";
        request.head.key = "com.example.host";
        request.body = ProtocolPackage.jceStructToUTF8Byte(body);
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.tencent.assistant.sdk.remote.BaseService");
        data.writeString(cookie);
        data.writeByteArray(ProtocolPackage.jceStructToUTF8Byte(request));
        Parcel reply = Parcel.obtain();
        assertTrue(service.transact(3, data, reply, 0));
        reply.readException();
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
