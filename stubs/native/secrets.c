/* Stand-in for the app's native library "secrets" (libsecrets.so), which is not in the tree on purpose:
   each key getter of ai.myfamily.android.Secrets answers an empty string, so no real key exists here. */
#include <jni.h>

static jstring empty(JNIEnv *env) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_ai_myfamily_android_Secrets_getCertKeyStorePassword(JNIEnv *env, jobject self, jstring packageName) {
    return empty(env);
}

JNIEXPORT jstring JNICALL Java_ai_myfamily_android_Secrets_getGoogleApiKey(JNIEnv *env, jobject self, jstring packageName) {
    return empty(env);
}

JNIEXPORT jstring JNICALL Java_ai_myfamily_android_Secrets_getGoogleMapKeyForGeocoding(JNIEnv *env, jobject self, jstring packageName) {
    return empty(env);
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
