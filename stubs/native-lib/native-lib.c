/*
 * Stands in for the app's native library libnative-lib.so, which provides the external functions
 * of com.evlevel.za.classes.Data. It holds no values of its own: every answer is derived from the
 * Java system property backend.url (default http://127.0.0.1:8085/), the backend on this machine.
 * A property native.<function> (e.g. -Dnative.freeQuery=...) replaces the answer of one function.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define DEFAULT_BACKEND_URL "http://127.0.0.1:8085/"

/* System.getProperty(key, def) */
static jstring get_property(JNIEnv *env, const char *key, const char *def) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, key), (*env)->NewStringUTF(env, def));
}

/* Writes backend.url, with a trailing slash, followed by suffix into buf. */
static void backend_url(JNIEnv *env, char *buf, size_t size, const char *suffix) {
    jstring url = get_property(env, "backend.url", DEFAULT_BACKEND_URL);
    const char *chars = (*env)->GetStringUTFChars(env, url, NULL);
    size_t len = strlen(chars);
    snprintf(buf, size, "%s%s%s", chars, len > 0 && chars[len - 1] == '/' ? "" : "/", suffix);
    (*env)->ReleaseStringUTFChars(env, url, chars);
}

/* The answer of function name: property native.<name> if set, else value. */
static jstring answer(JNIEnv *env, const char *name, const char *value) {
    char key[64];
    snprintf(key, sizeof key, "native.%s", name);
    return get_property(env, key, value);
}

/* backend.url followed by suffix. */
static jstring backend(JNIEnv *env, const char *name, const char *suffix) {
    char url[2048];
    backend_url(env, url, sizeof url, suffix);
    return answer(env, name, url);
}

/* A getter of Data that answers backend.url followed by suffix. */
#define BACKEND_GETTER(name, suffix) \
    JNIEXPORT jstring JNICALL Java_com_evlevel_za_classes_Data_##name(JNIEnv *env, jclass cls) { \
        return backend(env, #name, suffix); \
    }

BACKEND_GETTER(content, "")
BACKEND_GETTER(forLog, "")
BACKEND_GETTER(forSymplify, "")
BACKEND_GETTER(wwwUrl, "")
BACKEND_GETTER(baseUrl, "")

/* host[:port] of backend.url, without scheme or path: the site domain callers build URLs on. */
JNIEXPORT jstring JNICALL Java_com_evlevel_za_classes_Data_baseUrlClean(JNIEnv *env, jclass cls) {
    char url[2048];
    backend_url(env, url, sizeof url, "");
    char *host = strstr(url, "://");
    host = host != NULL ? host + 3 : url;
    host[strcspn(host, "/")] = '\0';
    return answer(env, "baseUrlClean", host);
}

BACKEND_GETTER(forBio, "")
BACKEND_GETTER(forTranslate, "")
BACKEND_GETTER(forRequestInfo, "")
BACKEND_GETTER(forMaintenance, "")
BACKEND_GETTER(freeUrl, "datafree")

/* Query parameter AddQueryParams appends to mark a Data Free request. */
JNIEXPORT jstring JNICALL Java_com_evlevel_za_classes_Data_freeQuery(JNIEnv *env, jclass cls) {
    return answer(env, "freeQuery", "appType=datafree");
}

JNIEXPORT jstring JNICALL Java_com_evlevel_za_classes_Data_freeQueryHuawei(JNIEnv *env, jclass cls) {
    return answer(env, "freeQueryHuawei", "appType=datafree-huawei");
}
