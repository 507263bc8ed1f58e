/* Stand-in for the app's native library "secrets" (libsecrets.so), which is not in the tree on purpose:
   each key getter of ai.myfamily.android.Secrets answers an empty string, so no real key exists here. The two
   Google web-service getters answer a made-up key (NOT REAL) of the form the google-maps-services client checks
   before it sends a request: those requests go to the maps web services stand-in, which ignores the key. */
#include <jni.h>

static jstring empty(JNIEnv *env) {
    return (*env)->NewStringUTF(env, "");
}

static jstring madeUpGoogleKey(JNIEnv *env) {
    return (*env)->NewStringUTF(env, "AIza-NOT-A-REAL-KEY-maps-web-services-stand-in");
}

JNIEXPORT jstring JNICALL Java_ai_myfamily_android_Secrets_getCertKeyStorePassword(JNIEnv *env, jobject self, jstring packageName) {
    return empty(env);
}

JNIEXPORT jstring JNICALL Java_ai_myfamily_android_Secrets_getGoogleApiKey(JNIEnv *env, jobject self, jstring packageName) {
    return madeUpGoogleKey(env);
}

JNIEXPORT jstring JNICALL Java_ai_myfamily_android_Secrets_getGoogleMapKeyForGeocoding(JNIEnv *env, jobject self, jstring packageName) {
    return madeUpGoogleKey(env);
}

JNIEXPORT jstring JNICALL Java_ai_myfamily_android_Secrets_getMapBoxMapKey(JNIEnv *env, jobject self, jstring packageName) {
    return empty(env);
}

JNIEXPORT jstring JNICALL Java_ai_myfamily_android_Secrets_getSendGridApiKey(JNIEnv *env, jobject self, jstring packageName) {
    return empty(env);
}

JNIEXPORT jstring JNICALL Java_ai_myfamily_android_Secrets_getYandexMapKey(JNIEnv *env, jobject self, jstring packageName) {
    return empty(env);
}
