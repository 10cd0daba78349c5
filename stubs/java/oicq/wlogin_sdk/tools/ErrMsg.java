// Stand-in for the outside QQ sign-in SDK (oicq.wlogin_sdk): the error a sign-in call reports.
package oicq.wlogin_sdk.tools;

public class ErrMsg {

    private final int type;
    private final String title;
    private final String message;
    private final String otherinfo;

    public ErrMsg(int type, String title, String message, String otherinfo) {
        this.type = type;
        this.title = title;
        this.message = message;
        this.otherinfo = otherinfo;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getOtherinfo() {
        return otherinfo;
    }
}
