/*
 * Holds one shared KapalaiAdapterUtil, built with a null argument when this class is first loaded.
 */
package unnamed;

import com.tencent.assistant.kapalaiadapter.KapalaiAdapterUtil;

public class KapalaiAdapterHolder {
    public static final KapalaiAdapterUtil kapalaiAdapter = new KapalaiAdapterUtil(null);
}
