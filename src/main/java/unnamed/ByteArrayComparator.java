package unnamed;

import com.tencent.assistant.sdk.SDKClient;

import java.util.Comparator;

/**
 * A raw Comparator. compare casts both arguments to byte[], so any other type throws
 * ClassCastException.
 */
public class ByteArrayComparator implements Comparator {

	final SDKClient client;

	public ByteArrayComparator(SDKClient client) {
		this.client = client;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareBytes((byte[]) lhs, (byte[]) rhs);
	}

	// Every pair counts as equal, so sorting keeps the original order.
	public int compareBytes(byte[] lhs, byte[] rhs) {
		return 0;
	}
	
}
