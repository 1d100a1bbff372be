package com.calldorado.translations;

import android.content.Context;

/**
 * Stand-in for the caller SDK's translation holder (not the SDK's code): load picks the texts for
 * the device language (Slovene from the in-tree SloveniaTranslations, English otherwise), and
 * getInstance exposes the few texts the SDK screens use.
 */
public class TranslationHelper {
    private static TranslationHelper instance;
    private static String instanceLanguage;
    public final String defaultCallerName, noNameText, appName, readMore, loading, acceptButtonText;

    private TranslationHelper(Context context) {
        TranslationBase t = load(context);
        defaultCallerName = t.unknownCallerLabel;
        noNameText = t.unknownContactLabel;
        appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        readMore = t.readMoreLabel;
        loading = t.loadingLabel;
        acceptButtonText = t.acceptLabel;
    }

    /** Made again when the device language changes. */
    public static synchronized TranslationHelper getInstance(Context context) {
        String language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        if (instance == null || !language.equals(instanceLanguage)) {
            instance = new TranslationHelper(context);
            instanceLanguage = language;
        }
        return instance;
    }

    public static TranslationBase load(Context context) {
        String language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        return "sl".equals(language) ? new SloveniaTranslations() : new TranslationBase();
    }

    /**
     * The SDK's texts, English by default; a language subclass such as SloveniaTranslations
     * overwrites them. Texts the SDK screens here never show default to "".
     */
    public static class TranslationBase {
        public String allowButton = "";
        public String cancelButton = "";
        public String privacyPolicyAcceptText = "";
        public String thisCallLabel = "";
        public String callStartLabel = "";
        public String callDurationLabel = "";
        public String cannotTalkNowMessage = "";
        public String callBackLaterMessage = "";
        public String onMyWayMessage = "";
        public String writePersonalMessage = "";
        public String remindMeAtLabel = "";
        public String messageSentLabel = "";
        public String numberSearchLabel = "";
        public String recentLabel = "";
        public String createReminderLabel = "";
        public String saveLabel = "";
        public String okLabel = "";
        public String thoughtOfDayLabel = "";
        public String durationLabel = "";
        public String privateNumberLabel = "";
        public String callEndLabel = "";
        public String incomingCallLabel = "";
        public String adPersonalizationLabel = "";
        public String loadingLabel = "Loading ...";
        public String callSettingsTitle = "";
        public String acceptLabel = "Accept";
        public String appUpdatedMessage = "";
        public String realtimeCallInfoTitle = "";
        public String followUpRequiresFeatureMessage = "";
        public String permissionsNeededMessage = "";
        public String overlayPermissionMessage = "";
        public String freeFollowUpCallTitle = "";
        public String autostartHintMessage = "";
        public String startupAppsHintMessage = "";
        public String autostartHintMessageAlt = "";
        public String protectedAppsHintMessage = "";
        public String getMostFromAppTitle = "";
        public String lockSettingsTitle = "";
        public String lockSettingsMessage = "";
        public String activateLabel = "";
        public String activateSettingsMessage = "";
        public String callLogPermissionMessage = "";
        public String continueLabel = "";
        public String goodMorningLabel = "";
        public String goodAfternoonLabel = "";
        public String goodEveningLabel = "";
        public String addContactLabel = "";
        public String sunriseSunsetMessage = "";
        public String summaryLabel = "";
        public String lastCallLabel = "";
        public String editContactLabel = "";
        public String otherAreasLabel = "";
        public String deleteDataTitle = "";
        public String deleteDataConfirmMessage = "";
        public String deleteButtonLabel = "";
        public String licensesLabel = "";
        public String callCountTodayLabel = "";
        public String callCountWeekLabel = "";
        public String callCountMonthLabel = "";
        public String callMinutesTodayLabel = "";
        public String callMinutesWeekLabel = "";
        public String callMinutesMonthLabel = "";
        public String totalCallMinutesLabel = "";
        public String spamCallerLabelUpper = "";
        public String spamCallerLabel = "";
        public String searchResultsLabel = "";
        public String unknownContactLabel = "Unknown contact";
        public String setReminderLabel = "";
        public String searchOnGoogleLabel = "";
        public String warnFriendsLabel = "";
        public String unansweredCallLabel = "";
        public String identifyContactLabel = "";
        public String enterNameLabel = "";
        public String cancelAction = "";
        public String callBackLabel = "";
        public String avoidSpamCallsLabel = "";
        public String shareSpamNumberMessage = "";
        public String selectTimeLabel = "";
        public String fiveMinutesLabel = "";
        public String thirtyMinutesLabel = "";
        public String oneHourLabel = "";
        public String customTimeLabel = "";
        public String cannotTalkCallBackMessage = "";
        public String cannotTalkSendMessage = "";
        public String arrivingLabel = "";
        public String customMessageLabel = "";
        public String smsLabel = "";
        public String dismissLabel = "";
        public String privateNumberLoadingLabel = "";
        public String searchingLabel = "";
        public String noAnswerLabel = "";
        public String saveButtonLabel = "";
        public String unansweredCallTitle = "";
        public String contactSavedLabel = "";
        public String sendLabel = "";
        public String writeReviewOptionalLabel = "";
        public String writeReviewLabel = "";
        public String rateCompanyLabel = "";
        public String missedCallLabel = "";
        public String callEndedLabel = "";
        public String noAnswerLabelAlt = "";
        public String callerIdDescription = "";
        public String versionLabel = "";
        public String welcomeToAppMessage = "";
        public String goToAppLabel = "";
        public String helpIdentifyNumberLabel = "";
        public String thanksForHelpLabel = "";
        public String saveUpperLabel = "";
        public String okLabelAlt = "";
        public String overlayPermissionTitle = "";
        public String dontAskAgainLabel = "";
        public String callInfoDescription = "";
        public String adPersonalizationTitle = "";
        public String adPersonalizationDescription = "";
        public String continueAction = "";
        public String keepLabel = "";
        public String disableCallInfoConfirmMessage = "";
        public String callerInfoDescription = "";
        public String settingsLabel = "";
        public String alwaysShowCallInfoLabel = "";
        public String callInfoSettingsTitle = "";
        public String missedCallSettingsTitle = "";
        public String missedCallInfoDescription = "";
        public String endedCallLabel = "";
        public String endedCallInfoDescription = "";
        public String noAnswerLabelThird = "";
        public String unansweredCallInfoDescription = "";
        public String unknownCallerLabel = "Unknown caller";
        public String otherLabel = "";
        public String deleteDataDescriptionTitle = "";
        public String personalizedAdsQuestion = "";
        public String personalizedAdsDescription = "";
        public String cancelDialogLabel = "";
        public String continueDialogLabel = "";
        public String aboutLabel = "";
        public String readTermsLabel = "";
        public String licensesLabelAlt = "";
        public String reportProblemLabel = "";
        public String reportProblemByEmailLabel = "";
        public String emailRedirectMessage = "";
        public String crashLogDescription = "";
        public String dataCollectionConsentMessage = "";
        public String untitledLabel = "";
        public String todayLabel = "";
        public String tomorrowLabel = "";
        public String messagesLabel = "";
        public String sendMailLabel = "";
        public String calendarLabel = "";
        public String webLabel = "";
        public String updatedTermsEnglishMessage = "";
        public String appUpdatedFeaturesMessage = "";
        public String appUpdatedTitle = "";
        public String acceptYesLabel = "";
        public String readMoreLabel = "Read More";
        public String weatherProviderCredit = "";
        public String latestNewsLabel = "";
        public String weatherForecastLabel = "";
    }
}
