/* Stand-in for the native game library libcocos2dcpp.so: each callback that VideoAdActivity declares
 * native writes one line to the app log (tag cocos2dcpp) through android.util.Log.d. */
#include <jni.h>

static void logLine(JNIEnv *env, const char *line) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_jp_telratia_CarBlock_VideoAdActivity_reportVideoAdAvailable(JNIEnv *env, jclass clazz) {
    logLine(env, "reportVideoAdAvailable()");
}

JNIEXPORT void JNICALL Java_jp_telratia_CarBlock_VideoAdActivity_reportVideoAdClosed(JNIEnv *env, jclass clazz) {
    logLine(env, "reportVideoAdClosed()");
}

JNIEXPORT void JNICALL Java_jp_telratia_CarBlock_VideoAdActivity_didVideoAdShowFinish(JNIEnv *env, jclass clazz, jboolean success) {
    logLine(env, success ? "didVideoAdShowFinish(true)" : "didVideoAdShowFinish(false)");
}
