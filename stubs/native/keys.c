/*
 * Stands in for the app's native library "keys" (libkeys.so), which MainActivity loads and asks for
 * the database key through getSQLKey(). The real library is not in the tree; this one returns a
 * fixed stand-in key and decodes nothing.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_selrira_consors_MainActivity_getSQLKey(JNIEnv *env, jobject activity)
{
    return (*env)->NewStringUTF(env, "stand-in-db-key");
}
