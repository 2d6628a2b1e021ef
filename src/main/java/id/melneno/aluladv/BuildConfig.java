package id.melneno.aluladv;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "id.melneno.aluladv";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";

    // Backend configuration
    public static final String API_BASE_URL = "https://assessment-portal.example/api/v1/";
    public static final String BASE_URL = "https://assessment-portal.example/";

    public static final String USER_AGENT_SUFFIX = "RuangAsesmen-Android/1.0";
}
