/*
 * Six fixed screen names; renaming a constant renames the event it logs.
 */
package analytics

/** The screens the app logs as analytics events; a constant's name is the event name. */
enum class AnalyticsScreen {
    SPLASH_SCREEN,
    SPLASH_SCREEN_FO,
    LANGUAGE_SCREEN,
    GENDER_SCREEN,
    HOME_SCREEN,
    HEIGHT_SCREEN,
}
