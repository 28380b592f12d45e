/*
 * Stand-in for the game engine libcocos2dcpp.so, which can't be had: it only receives paylyn13bb's
 * success<i> and fail<i> and reports each by its own name ("fail3") through android.util.Log.i
 * under the tag "engine".
 */
#include <jni.h>

static void report(JNIEnv *env, const char *name) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "engine"), (*env)->NewStringUTF(env, name));
}

#define RESULT(name) \
	JNIEXPORT void JNICALL Java_com_misator_ninisd_paylyn13bb_##name(JNIEnv *env, jclass cls) { report(env, #name); }
#define ITEM(i) RESULT(success##i) RESULT(fail##i)

ITEM(0) ITEM(1) ITEM(2) ITEM(3) ITEM(4) ITEM(5) ITEM(6) ITEM(7) ITEM(8) ITEM(9) ITEM(10)
