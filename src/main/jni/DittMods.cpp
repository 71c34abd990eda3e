// libDittMods: the native half of the mod menu. It gives the menu its rows and texts, starts the
// menu when the overlay permission is there, waits for the game's library, keeps the latest value
// of each feature (what the game's hooks read) and reads the game's match.
#include <jni.h>

#include <cstdio>
#include <cstring>
#include <map>
#include <string>
#include <vector>

static const char *GAME_LIB = "libgame.so";
static const char *TAG = "Mod_Menu";

// A small plain placeholder: a 48x48 red square (PNG).
static const char *ICON =
        "iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAIAAADYYG7QAAAAOklEQVR42u3OMQ0AAAgDsBmZf3OIwAXhaFIBzbSvREhISEhISEhISEhISEhISEhISEhISEhISEjozgKuoFaX5Swr5AAAAABJRU5ErkJggg==";

struct Feature {
    std::string name;
    int value;
    bool enabled;
    std::string text;
};

// The latest value of each feature, by feature number.
static std::map<int, Feature> features;

static jobjectArray toArray(JNIEnv *env, const std::vector<std::string> &items) {
    jobjectArray array = env->NewObjectArray((jsize) items.size(), env->FindClass("java/lang/String"), nullptr);
    for (size_t i = 0; i < items.size(); i++)
        env->SetObjectArrayElement(array, (jsize) i, env->NewStringUTF(items[i].c_str()));
    return array;
}

static void setText(JNIEnv *env, jobject textView, const char *text) {
    jclass cls = env->FindClass("android/widget/TextView");
    env->CallVoidMethod(textView, env->GetMethodID(cls, "setText", "(Ljava/lang/CharSequence;)V"), env->NewStringUTF(text));
}

static void toast(JNIEnv *env, jobject context, const char *text) {
    jclass cls = env->FindClass("android/widget/Toast");
    jobject t = env->CallStaticObjectMethod(cls, env->GetStaticMethodID(cls, "makeText",
            "(Landroid/content/Context;Ljava/lang/CharSequence;I)Landroid/widget/Toast;"), context, env->NewStringUTF(text), 1);
    env->CallVoidMethod(t, env->GetMethodID(cls, "show", "()V"));
}

static bool isGameLibLoaded() {
    FILE *maps = fopen("/proc/self/maps", "r");
    if (!maps)
        return false;
    char line[4096];
    bool found = false;
    while (!found && fgets(line, sizeof(line), maps))
        found = strstr(line, GAME_LIB) != nullptr;
    fclose(maps);
    return found;
}

static jclass matchClass(JNIEnv *env) {
    return env->FindClass("AGMoneyManager/AGMatch");
}

static jobjectArray matchArray(JNIEnv *env, const char *name, const char *sig) {
    jclass cls = matchClass(env);
    return (jobjectArray) env->GetStaticObjectField(cls, env->GetStaticFieldID(cls, name, sig));
}

static std::string str(JNIEnv *env, jstring s) {
    if (!s)
        return "";
    const char *chars = env->GetStringUTFChars(s, nullptr);
    std::string result(chars);
    env->ReleaseStringUTFChars(s, chars);
    return result;
}

extern "C" {

JNIEXPORT jobjectArray JNICALL Java_com_garmetix_mods_Menu_GetFeatureList(JNIEnv *env, jobject) {
    return toArray(env, {
            "Category_Player",
            "DToggle_God Mode_dsword_top",
            "DToggle_No Cooldown_dsword_mid_True",
            "DSeekBar_Speed_1_10_dsword_mid",
            "10_DInputValue_Damage_9999_dsword_mid_Damage_Button_Apply",
            "11_DInputValue_Gold_dsword_bot_Gold_Toggle_Set",
            "999_DInputText_Nickname_dsword_mid_Name_Toggle_Set",
            "DCategory_Match_top",
            "1000_DButton_Add coins_dsword_mid",
            "1023_DSpinner_Player_Choose a player_dsword_mid_None_Pick",
            "4001_DSpinner_Country_Brazil,France,Japan,Spain_dsword_mid_None_Pick",
            "4002_DSpinner_Birthday_Pick a date_dsword_mid_None_Pick",
            "DSpinner_Weather_Sunny,Rain,Snow_dsword_bot_None_Pick",
            "DCollapse_Visuals",
            "CollapseAdd_DToggle_Show names_dsword_tunggal",
            "CollapseAdd_DSeekBarColorPicker_Name colour_dsword_mid",
            "CreatePadTB_0_4_4",
            "RichTextView_Values are handed to the game <b>at once</b>.",
            "RichWebView_<html><body style='color:white'>Made for the game's 1.4.4</body></html>",
    });
}

#define EMPTY_LIST(n) \
    JNIEXPORT jobjectArray JNICALL Java_com_garmetix_mods_Menu_GetFeatureList##n(JNIEnv *env, jobject) { return toArray(env, {}); }
EMPTY_LIST(2)
EMPTY_LIST(3)
EMPTY_LIST(4)
EMPTY_LIST(5)
EMPTY_LIST(6)

JNIEXPORT jobjectArray JNICALL Java_com_garmetix_mods_Menu_SettingsList(JNIEnv *env, jobject) {
    return toArray(env, {
            "-1_DToggle_Save preferences_dsword_top",
            "-3_DToggle_Auto size vertically_dsword_mid",
            "-6_DButton_Close settings_dclose_mid",
            "-7_DButton_Hide icon (tap) or kill menu (hold)_dhide_bot",
    });
}

JNIEXPORT void JNICALL Java_com_garmetix_mods_Menu_Init(JNIEnv *env, jobject, jobject, jobject title, jobject subTitle, jobject date) {
    setText(env, title, "Mod Menu");
    setText(env, subTitle, "Tap a row to change it. Every change reaches the game at once.");
    setText(env, date, "Built " __DATE__);
}

JNIEXPORT jstring JNICALL Java_com_garmetix_mods_Menu_Icon(JNIEnv *env, jobject) {
    return env->NewStringUTF(ICON);
}

JNIEXPORT jstring JNICALL Java_com_garmetix_mods_Menu_IconWebViewData(JNIEnv *, jobject) {
    return nullptr;
}

JNIEXPORT jboolean JNICALL Java_com_garmetix_mods_Menu_IsGameLibLoaded(JNIEnv *, jobject) {
    return isGameLibLoaded();
}

JNIEXPORT jboolean JNICALL Java_com_garmetix_mods_Menu_IsInMatch(JNIEnv *env, jobject) {
    jclass cls = matchClass(env);
    return env->GetStaticBooleanField(cls, env->GetStaticFieldID(cls, "inMatch", "Z"));
}

JNIEXPORT void JNICALL Java_com_garmetix_mods_Main_CheckOverlayPermission(JNIEnv *env, jclass, jobject context) {
    jclass settings = env->FindClass("android/provider/Settings");
    jboolean granted = env->CallStaticBooleanMethod(settings,
            env->GetStaticMethodID(settings, "canDrawOverlays", "(Landroid/content/Context;)Z"), context);
    jclass contextClass = env->FindClass("android/content/Context");
    jclass intentClass = env->FindClass("android/content/Intent");
    if (granted) {
        jobject intent = env->NewObject(intentClass, env->GetMethodID(intentClass, "<init>", "(Landroid/content/Context;Ljava/lang/Class;)V"),
                context, env->FindClass("com/garmetix/mods/Launcher"));
        env->CallObjectMethod(context, env->GetMethodID(contextClass, "startService",
                "(Landroid/content/Intent;)Landroid/content/ComponentName;"), intent);
        return;
    }
    toast(env, context, "Overlay permission is required to show the mod menu. Allow it, then start the game again");
    std::string package = "package:" + str(env, (jstring) env->CallObjectMethod(context,
            env->GetMethodID(contextClass, "getPackageName", "()Ljava/lang/String;")));
    jclass uriClass = env->FindClass("android/net/Uri");
    jobject uri = env->CallStaticObjectMethod(uriClass, env->GetStaticMethodID(uriClass, "parse", "(Ljava/lang/String;)Landroid/net/Uri;"),
            env->NewStringUTF(package.c_str()));
    jobject intent = env->NewObject(intentClass, env->GetMethodID(intentClass, "<init>", "(Ljava/lang/String;Landroid/net/Uri;)V"),
            env->NewStringUTF("android.settings.action.MANAGE_OVERLAY_PERMISSION"), uri);
    env->CallObjectMethod(intent, env->GetMethodID(intentClass, "addFlags", "(I)Landroid/content/Intent;"), 0x10000000); // FLAG_ACTIVITY_NEW_TASK
    env->CallVoidMethod(context, env->GetMethodID(contextClass, "startActivity", "(Landroid/content/Intent;)V"), intent);
}

JNIEXPORT jboolean JNICALL Java_com_garmetix_mods_Main_Update(JNIEnv *env, jobject thiz, jobject context) {
    if (!isGameLibLoaded())
        return true;
    jclass mainClass = env->GetObjectClass(thiz);
    env->CallStaticVoidMethod(mainClass, env->GetStaticMethodID(mainClass, "showToast", "(Landroid/content/Context;Ljava/lang/String;IJ)V"),
            context, env->NewStringUTF("Mod menu is active"), 1, (jlong) 0);
    return false;
}

JNIEXPORT void JNICALL Java_com_garmetix_mods_Preferences_Changes(JNIEnv *env, jclass, jobject, jint featNum, jstring featName,
                                                                  jint value, jboolean enabled, jstring text) {
    Feature &feature = features[featNum];
    feature = {str(env, featName), value, (bool) enabled, str(env, text)};
    char message[512];
    snprintf(message, sizeof(message), "Feature %d (%s): %d %s %s", featNum, feature.name.c_str(), value,
             enabled ? "true" : "false", feature.text.c_str());
    jclass log = env->FindClass("android/util/Log");
    env->CallStaticIntMethod(log, env->GetStaticMethodID(log, "i", "(Ljava/lang/String;Ljava/lang/String;)I"),
                             env->NewStringUTF(TAG), env->NewStringUTF(message));
}

JNIEXPORT jobjectArray JNICALL Java_com_garmetix_mods_DM_getHAClubName(JNIEnv *env, jclass) {
    return matchArray(env, "clubs", "[Ljava/lang/String;");
}

// The players of the club chosen under feature 1024, each as "[position] - Name".
JNIEXPORT jobjectArray JNICALL Java_com_garmetix_mods_DM_getPlayerMatch(JNIEnv *env, jclass) {
    jobjectArray positions = matchArray(env, "positions", "[[Ljava/lang/String;");
    jobjectArray players = matchArray(env, "players", "[[Ljava/lang/String;");
    int club = features[1024].value;
    std::vector<std::string> squad;
    if (club >= 0 && club < env->GetArrayLength(players)) {
        auto names = (jobjectArray) env->GetObjectArrayElement(players, club);
        auto roles = (jobjectArray) env->GetObjectArrayElement(positions, club);
        for (jsize i = 0; i < env->GetArrayLength(names); i++)
            squad.push_back("[" + str(env, (jstring) env->GetObjectArrayElement(roles, i)) + "] - " +
                            str(env, (jstring) env->GetObjectArrayElement(names, i)));
    }
    return toArray(env, squad);
}

}
