/*
 * Names four apps of one family and maps each one to its Android package name, for example
 * App_CheckList to "appbase.studio8.checklist".
 */
package appbase.studio8.sharelib.views.button;

/**
 * The apps of this library's family, each with its package name.
 */
public class MyApp {

    public enum AppType {
        App_CoolShortcut,
        App_IQ200,
        App_CheckList,
        App_Torch;

        /**
         * A null type throws NullPointerException at the switch, before any case is tried.
         */
        public static String getPackageName(AppType type) {
            switch (type) {
                case App_CoolShortcut:
                    return "appbase.studio8.coolshortcut";
                case App_IQ200:
                    return "appbase.studio8.iq200";
                case App_CheckList:
                    return "appbase.studio8.checklist";
                case App_Torch:
                    return "appbase.studio8.torch";
                default:
                    return "";
            }
        }
    }
}
