/*
 * Holds one lookup table per device model enum (SONY, BBK, COOLPAD, YULONG, XIAOMI, ZTE, HTC,
 * SAMSUNG), each indexed by a constant's ordinal and holding the case number that a switch on that
 * enum branches to. The tables are filled once during class initialization. Listed constants get
 * 1, 2, 3 and so on in the order written, and every other slot keeps the default 0.
 */
package unnamed;

import com.tencent.assistant.kapalaiadapter.IMoblieModelConfig;

// Maps the ordinals of the device model enums to the case numbers used by switch statements on them.
public class ModelConfigSwitchMap {
   /**
    * Sized by SONY.values().length so every ordinal has a slot. It is created in the field
    * initializer, which runs before the static block, so the writes below find it ready.
    */
   public static final int[] $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$SONY = new int[IMoblieModelConfig.SONY.values().length];
   /**
    * Declared without a value and created inside the static block right before its own entries, as
    * are the six tables declared after it.
    */
   public static final int[] $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$BBK;
   public static final int[] $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$COOLPAD;
   public static final int[] $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$YULONG;
   public static final int[] $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$XIAOMI;
   public static final int[] $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$ZTE;
   public static final int[] $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$HTC;
   public static final int[] $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$SAMSUNG;

   static {
      // Each write has its own try, so a constant missing from the enum at run time throws
      // NoSuchFieldError for that entry alone. The other entries are still filled, and the missing
      // one keeps 0, which no case matches, so a switch falls to its default.
      try {
         // Example: if _MT15I had ordinal 4, slot 4 would hold 1, and a switch on that value would
         // read 1 and take the branch for _MT15I.
         $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$SONY[IMoblieModelConfig.SONY._MT15I.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$SONY[IMoblieModelConfig.SONY._LT26I.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$SONY[IMoblieModelConfig.SONY._LT26II.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      // Allocated only after the SONY entries are written; each table is created just before its
      // first write.
      $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$BBK = new int[IMoblieModelConfig.BBK.values().length];
      try {
         $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$BBK[IMoblieModelConfig.BBK._VIVO_S7T.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$BBK[IMoblieModelConfig.BBK._VIVO_S11T.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$BBK[IMoblieModelConfig.BBK._VIVO_X1ST.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$BBK[IMoblieModelConfig.BBK._VIVO_Y3T.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      // COOLPAD lists three constants, so its table holds 1 to 3 and zeros elsewhere.
      $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$COOLPAD = new int[IMoblieModelConfig.COOLPAD.values().length];
      try {
         $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$COOLPAD[IMoblieModelConfig.COOLPAD._7230_B.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$COOLPAD[IMoblieModelConfig.COOLPAD._7260.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$COOLPAD[IMoblieModelConfig.COOLPAD._COOLPAD_7235.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      // YULONG's four constants get 1 to 4. The numbers restart at 1 in each table because each
      // switch reads its own table.
      $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$YULONG = new int[IMoblieModelConfig.YULONG.values().length];
      try {
         $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$YULONG[IMoblieModelConfig.YULONG._8020.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$YULONG[IMoblieModelConfig.YULONG._8022.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$YULONG[IMoblieModelConfig.YULONG._8060.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$YULONG[IMoblieModelConfig.YULONG._5860A.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      // XIAOMI lists two constants, numbered 1 and 2 in the order written.
      $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$XIAOMI = new int[IMoblieModelConfig.XIAOMI.values().length];
      try {
         $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$XIAOMI[IMoblieModelConfig.XIAOMI._MI_1S.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$XIAOMI[IMoblieModelConfig.XIAOMI._2013022.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      // ZTE lists a single constant, so only its slot holds 1.
      $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$ZTE = new int[IMoblieModelConfig.ZTE.values().length];
      try {
         $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$ZTE[IMoblieModelConfig.ZTE._ZTE_V889D.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      // HTC lists seven constants, numbered 1 to 7 in the order written.
      $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$HTC = new int[IMoblieModelConfig.HTC.values().length];
      try {
         $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$HTC[IMoblieModelConfig.HTC._HTC_T328D.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$HTC[IMoblieModelConfig.HTC._HTC_T328T.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$HTC[IMoblieModelConfig.HTC._HTC_T328W.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$HTC[IMoblieModelConfig.HTC._HTC_T528T.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$HTC[IMoblieModelConfig.HTC._HTC_T528W.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$HTC[IMoblieModelConfig.HTC._HTC_INCREDIBLE_S.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$HTC[IMoblieModelConfig.HTC._HTC_EVO_3D_X515m.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      // SAMSUNG lists two constants; any other SAMSUNG ordinal reads 0 and reaches only a switch's
      // default.
      $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$SAMSUNG = new int[IMoblieModelConfig.SAMSUNG.values().length];
      try {
         $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$SAMSUNG[IMoblieModelConfig.SAMSUNG._GT_I9300.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$tencent$assistant$kapalaiadapter$IMoblieModelConfig$SAMSUNG[IMoblieModelConfig.SAMSUNG._GT_I9082.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
   }
}
