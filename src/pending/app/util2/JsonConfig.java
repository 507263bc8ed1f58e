/*
 * Holds one shared static mapper whose settings are changed once at class load. The mapper's
 * FAIL_ON_UNKNOWN_PROPERTIES read bit is cleared, and its write and read enum-as-toString bits are
 * set.
 */
package app.util2;

public abstract class JsonConfig {
    public static final s4.w_2 mapper = new s4.w_2();
    static {
        // Clear FAIL_ON_UNKNOWN_PROPERTIES in the deserialization config
        s4.i_2 failOnUnknown = s4.i_2.FAIL_ON_UNKNOWN_PROPERTIES;
        s4.f_2 readConfig = mapper.f;
        // Complementing the feature's bit from b() gives a mask that keeps every other read
        // feature bit unchanged.
        int clearMask = ~failOnUnknown.b();
        int readFeatures = readConfig.E;
        int newReadFeatures = readFeatures & clearMask;
        // A new config object is built only when the bits actually change; otherwise the existing
        // instance is kept.
        mapper.f = newReadFeatures != readFeatures
                ? new s4.f_2(readConfig, readConfig.a, newReadFeatures, readConfig.F, readConfig.G, readConfig.H, readConfig.I)
                : readConfig;

        // Set WRITE_ENUMS_USING_TO_STRING in the serialization config
        s4.e0_2 writeEnums = s4.e0_2.WRITE_ENUMS_USING_TO_STRING;
        s4.d0_2 writeConfig = mapper.c;
        int writeMask = writeEnums.b();
        int writeFeatures = writeConfig.B;
        int newWriteFeatures = writeFeatures | writeMask;
        mapper.c = newWriteFeatures != writeFeatures
                ? new s4.d0_2(writeConfig, writeConfig.a, newWriteFeatures, writeConfig.C, writeConfig.D, writeConfig.E, writeConfig.F)
                : writeConfig;

        // Set READ_ENUMS_USING_TO_STRING in the deserialization config
        s4.i_2 readEnums = s4.i_2.READ_ENUMS_USING_TO_STRING;
        // mapper.f is read again here because it may have been replaced above; reusing readConfig
        // would drop the cleared bit.
        s4.f_2 enumReadConfig = mapper.f;
        int readEnumsMask = readEnums.b();
        int enumReadFeatures = enumReadConfig.E;
        int newEnumReadFeatures = enumReadFeatures | readEnumsMask;
        mapper.f = newEnumReadFeatures != enumReadFeatures
                ? new s4.f_2(enumReadConfig, enumReadConfig.a, newEnumReadFeatures, enumReadConfig.F, enumReadConfig.G, enumReadConfig.H, enumReadConfig.I)
                : enumReadConfig;
    }
}
