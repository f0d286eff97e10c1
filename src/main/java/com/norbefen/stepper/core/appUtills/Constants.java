/*
 * Holds the app's shared string keys, labels, date patterns, product ids and integer ids as
 * compile-time constants in a final class whose only instance is INSTANCE. Callers read the static
 * fields directly. For example, the achievement screens read their Intent extras under stepEarn,
 * stepTitle and stepValue, and the boot receiver uses checkEVent to build its alarm PendingIntent.
 */
package com.norbefen.stepper.core.appUtills;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public final class Constants {

    @NotNull
    public static final String consentForm = "consentForm";
    @NotNull
    public static final String gender = "gender";
    @NotNull
    public static final String weightUnit = "weightUnit";
    @NotNull
    public static final String heightUnit = "heightUnit";

    @NotNull
    public static final String isAppRunning = "isAppRunning";
    @NotNull
    public static final String fullDate = "fullDate";
    /**
     * The achievement screens read stepValue, stepTitle and stepEarn with getString from the
     * launching Intent, so a sender must put String values under these exact keys; otherwise
     * getString returns null.
     */
    @NotNull
    public static final String stepValue = "stepValue";
    @NotNull
    public static final String stepTitle = "stepTitle";
    @NotNull
    public static final String stepEarn = "stepEarn";
    @NotNull
    public static final String goalCompleted = "goalCompleted";
    @NotNull
    public static final String Kg = "kg";
    @NotNull
    public static final String Lb = "Lbs";
    @NotNull
    public static final String Km = "Km";
    @NotNull
    public static final String Mile = "Mile";
    @NotNull
    public static final String feet = "Feet";
    @NotNull
    public static final String centimeter = "centimeter";
    @NotNull
    public static final String male = "Male";
    @NotNull
    public static final String female = "Female";
    @NotNull
    public static final String channelId = "Dail Step Tracker";
    @NotNull
    public static final String isRunning = "isRunning";
    @NotNull
    public static final String splash = "Splash";
    @NotNull
    public static final String channelRemin = "Reminder Tracker";
    @NotNull
    public static final String database = "Stepper";
    /**
     * EEEE is the full weekday name in date patterns, and formatDay holds the same pattern; in an
     * English locale the output matches the MONDAY to SUNDAY constants below.
     */
    @NotNull
    public static final String dayFormat = "EEEE";
    @NotNull
    public static final String recycler = "dd MMM yyyy";


    @NotNull
    public static final String splashTest = "splashTest";
    @NotNull
    public static final String inApp = "inApp";
    @NotNull
    public static final String weight = "Weight";

    @NotNull
    public static final String height = "Height";
    @NotNull
    public static final String MONDAY = "Monday";
    @NotNull
    public static final String TUESDAY = "Tuesday";
    @NotNull
    public static final String WEDNESDAY = "Wednesday";
    @NotNull
    public static final String THURSDAY = "Thursday";
    @NotNull
    public static final String FRIDAY = "Friday";
    @NotNull
    public static final String SATURDAY = "Saturday";

    @NotNull
    public static final String SUNDAY = "Sunday";
    @NotNull
    public static final String setTime = "setTime";
    @NotNull
    public static final String MONTHLY_SUB = "monthly_plan_830rs";

    @NotNull
    public static final String LIFETIME_SUB = "lifetime";
    @NotNull
    public static final String YEARLY_SUB = "yearly_plan";
    @NotNull
    public static final String PREMIUM = "premium";


    // Format
    @NotNull
    public static final String date = "yyyy-MM-dd";
    /**
     * Month comes before the four-digit year here, so sorting these strings as text does not give
     * time order, unlike the year-first date pattern above.
     */
    @NotNull
    public static final String monthYear = "MM-yyyy";
    @NotNull
    public static final String formatDay = "EEEE";

    @NotNull
    public static final String formatDaily = "EEEE,dd MMMM";
    @NotNull
    public static final String formatMonth = "MMMM yyyy";
    @NotNull
    public static final String dayChangeFormat = "yyMMdd";


    // Phone
    @NotNull
    public static final String mobileBrand1 = "samsung";
    @NotNull
    public static final String mobileBrand2 = "OnePlus";
    @NotNull
    public static final String mobileBrand3 = "Redmi";


    /**
     * The L suffix makes the multiplication run in long arithmetic: 24 * 60 * 60 * 1000 =
     * 86,400,000 ms.
     */
    public static final long ONE_DAY_IN_MILLIS = 24 * 60 * 60 * 1000L; // 24 hours


    @NotNull
    public static final String lastSavedEvent = "lastSavedEvent";
    /**
     * Holds the same 86,400,000 as ONE_DAY_IN_MILLIS but as an int. It fits because it is below
     * Integer.MAX_VALUE (2,147,483,647), but multiplying it by 25 or more days in int arithmetic
     * would overflow.
     */
    public static final int time24 = 24 * 60 * 60 * 1000;


    /**
     * RebootEvent passes this as the request code when it builds the PendingIntent for CheckEvent
     * after a reboot.
     */
    public static final int checkEVent = 3535;

    @NotNull
    public static final String channelId1 = "Step Ranking";

    @NotNull
    public static final String channelId2 = "Step Counter Achivement";

    @NotNull
    public static final String channelId3 = "Distance Achivement";

    @NotNull
    public static final String channelId4 = "Day Achivement";

    @NotNull
    public static final String stepGoalCompleted = "stepGoalCompleted";

    public static final int stepGoalId = 9331710;
    public static final int stepId = 23433;
    public static final int distanceId = 17324;

    public static final int dayId = 13455;

    public static final int rankId = 43535;


    @NotNull
    public static final String stepGoal = "stepGoal";

    public static final int stepperId = 1247;
    public static final int reminderAlarmId = 735735;

    public static final int reportReminder = 123321;
    @NotNull
    public static final String current = "current";

    @NotNull
    public static final String isReminder = "isReminder";

    @NotNull
    public static final String isNotification = "isNotification";


    /**
     * hh is a 1 to 12 hour, so the aa AM/PM marker is what tells morning from evening when
     * formatting or parsing.
     */
    @NotNull
    public static final String reminderFormat = "yyyy-MM-dd hh:mm aa";


    public static final Constants INSTANCE = new Constants();

    private Constants() {
    }
}
