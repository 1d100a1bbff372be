/*
 * Supplies Slovenian text for call screens, settings, permission prompts, reminders and
 * data-deletion dialogs by assigning string properties inherited from
 * TranslationHelper.TranslationBase. All work happens in one init block that runs after the base
 * class is initialized, so each assignment replaces the base value and any property not named here
 * keeps it. Several strings carry literal marker tokens (###, #APP_NAME, app_name, xxx, XX:XX,
 * YY:YY, ##1, %s) that must survive rewording unchanged. Some properties hold identical text under
 * different names and are set independently.
 */
package com.calldorado.translations

/**
 * Extends TranslationHelper.TranslationBase and declares no members of its own; all text arrives
 * through property assignments in the init block.
 */
class SloveniaTranslations : TranslationHelper.TranslationBase() {
    /**
     * Kotlin runs the base class initializers before this block, so every line below overwrites
     * whatever the base left in that property.
     */
    init {
        // Each line sets a different property, so the order of lines does not affect the result;
        // naming a property twice would leave the later value.
        allowButton = "Pustite"
        cancelButton = "Prekliči"


        // The ### markers come in pairs and enclose two spans of the sentence; keep them balanced
        // and around the matching translated phrases when editing.
        privacyPolicyAcceptText = "Sprejmite naš ###Pravilnik o zasebnosti### in ###licenčno pogodbo za končne uporabnike###"


        thisCallLabel = "Ta klic"
        callStartLabel = "Začetek klica:"
        callDurationLabel = "Trajanje klica:"
        cannotTalkNowMessage = "Žal trenutno ne morem govoriti"
        callBackLaterMessage = "Te lahko pokličem pozneje?"
        onMyWayMessage = "Sem že na poti"
        writePersonalMessage = "Napišite osebno sporočilo"
        remindMeAtLabel = "Opomni me na ..."
        messageSentLabel = "Sporočilo je poslano"
        numberSearchLabel = "Iskanje številke"
        recentLabel = "Nedavno"
        createReminderLabel = "Ustvari nov opomnik"
        saveLabel = "Shrani"
        okLabel = "V redu"
        thoughtOfDayLabel = "Misel dneva"
        durationLabel = "Trajanje"
        privateNumberLabel = "Zasebna številka"
        // Ends with a space after the colon, so a value appended directly stays separated from the
        // label.
        callEndLabel = "Konec klica: "
        incomingCallLabel = "Dohodni klic"
        adPersonalizationLabel = "Personalizacija oglasa"
        loadingLabel = "Nalaganje ..."
        callSettingsTitle = "Nastavitve – klic"
        acceptLabel = "Sprejmem."
        // Uses the token app_name in lowercase without a leading #, a different spelling from the
        // #APP_NAME token used further down; keep whichever spelling each string already has.
        appUpdatedMessage = "Aplikacija app_name je bila posodobljena – sprejmite posodobljeno Politiko zasebnosti in EULA."
        realtimeCallInfoTitle = "Informacije o klicu v realnem času"

        followUpRequiresFeatureMessage = "Naknadni klic je lahko aktiven samo z vsaj eno drugo aktivirano funkcijo naknadnega klica."
        permissionsNeededMessage =
            "Če želite omogočiti funkcije naknadnega klica, morate odobriti vsa dovoljenja. Ali želite spremeniti nastavitve dovoljenj?"
        overlayPermissionMessage =
            "Če želite uporabljati brezplačno funkcijo naknadnega klica, morate odobriti dovoljenje za prekrivanje. Ko ste ga odobrili, samo pritisnite nazaj."
        freeFollowUpCallTitle =
            "Brezplačni naknadni klic"
        // Inner quotes are escaped with a backslash so the quoted setting name stays inside the
        // Kotlin string literal.
        autostartHintMessage =
            "Še nekaj! V nastavitvah se pomaknite navzdol do te aplikacije in omogočite \"Samodejni zagon\", da lahko aplikacija deluje tako kot mora."
        startupAppsHintMessage =
            "Še nekaj! V nastavitvah se pomaknite navzdol do te aplikacije in omogočite \"Zagonske aplikacije\", da lahko aplikacija deluje tako kot mora."
        // Holds the same text as autostartHintMessage; each property is assigned on its own, so
        // editing one leaves the other unchanged.
        autostartHintMessageAlt =
            "Še nekaj! V nastavitvah se pomaknite navzdol do te aplikacije in omogočite \"Samodejni zagon\", da lahko aplikacija deluje tako kot mora."
        protectedAppsHintMessage =
            "Še nekaj! V nastavitvah dodajte to aplikacijo med \"Zaščitene aplikacije\", da lahko deluje tako kot mora."
        // #APP_NAME is kept as literal text here and in lockSettingsMessage and
        // activateSettingsMessage; keep the spelling identical in all three.
        getMostFromAppTitle = "Pridobite največ iz #APP_NAME"
        lockSettingsTitle = "Zaklju\u010di nastavitev"
        lockSettingsMessage = "#APP_NAME ne more pomagati pri prepoznavanju neželenih klicateljev, če ne zaklju\u010dite nastavitve aplikacije."
        activateLabel = "Aktiviraj"
        activateSettingsMessage = "#APP_NAME ne more pomagati prepoznati in vas zaščititi pred neželenimi klicatelji, če ne omogočite nastavitev."
        callLogPermissionMessage = "S tem, ko omogočite dovoljenje, bo imela aplikacija dostop do vašega Dnevnika klicev za prepoznavanje številk."
        continueLabel = "Nadaljujte"
        goodMorningLabel = "Dobro jutro"
        goodAfternoonLabel = "Dober dan"
        goodEveningLabel = "Dober večer"
        addContactLabel = "Dodaj klicatelja v stike"
        // XX:XX and YY:YY mark two separate times in one sentence; a rewording must keep both
        // markers, spelled exactly.
        sunriseSunsetMessage =
            "Danes bo sonce vzšlo ob XX:XX in zašlo ob YY:YY"
        summaryLabel = "Povzetek"
        lastCallLabel = "Zadnji klic"
        editContactLabel = "Uredi stik"
        otherAreasLabel = "Druga področja"
        deleteDataTitle =
            "Izbriši svoje podatke in vsebino"
        deleteDataConfirmMessage =
            "Ste prepričani? Če nadaljujete, bodo vsi podatki in vsebina izbrisani. Naše storitve vam ne bodo več na voljo, za nadaljevanje uporabe aplikacije morate privoliti v sodelovanje."

        deleteButtonLabel = "IZBRIŠI"

        licensesLabel = "Licence"
        // Each of these seven call-count and call-minute labels contains the marker xxx and ends
        // with a colon and a space, so text appended to the label stays separated.
        callCountTodayLabel = "Število klicev z xxx danes: "
        callCountWeekLabel = "Število klicev z xxx ta teden: "
        callCountMonthLabel= "Število klicev z xxx ta mesec: "
        callMinutesTodayLabel = "Število klicanih minut z xxx danes: "
        callMinutesWeekLabel ="Število klicanih minut z xxx ta teden: "
        callMinutesMonthLabel ="Število klicanih minut z xxx ta mesec: "
        totalCallMinutesLabel ="Skupno število klicanih minut z xxx: "

        // Upper-case and mixed-case variants are separate properties, so casing comes from which
        // property is read rather than from any text change here.
        spamCallerLabelUpper = "NEŽELEN klicatelj"
        spamCallerLabel = "Neželen klicatelj"

        searchResultsLabel = "Rezultati iskanja"
        unknownContactLabel = "Neznan stik"

        setReminderLabel = "Nastavi opomnik"
        searchOnGoogleLabel = "Poišči na Googlu"
        warnFriendsLabel = "Opozori prijatelje"
        unansweredCallLabel = "Neodgovorjen klic"

        identifyContactLabel = "Prepoznaj stik"
        enterNameLabel = "Vnesi ime"
        cancelAction = "Prekliči"

        // A single ### marker, unlike the paired markers in privacyPolicyAcceptText; keep it at
        // the end of the label.
        callBackLabel = "Vrni klic ###"
        avoidSpamCallsLabel = "Izogni se neželenim klicem"
        // The \n\n puts a blank line between the two sentences, and the text ends with a colon and
        // space so anything appended follows it; the ### marker sits mid-sentence.
        shareSpamNumberMessage =
            "Zdravo, želel sem te obvestiti, da prejemam neželene klice za številko : ### \n\nČe želiš prejemati opozorila o neželenih številkah, prenesite to aplikacijo z ID klicatelja: "

        selectTimeLabel = "Izberi čas"
        // These are display text only; nothing in this class links them to a duration, so changing
        // the wording changes no time value.
        fiveMinutesLabel = "5 minut"
        thirtyMinutesLabel = "30 minut"
        oneHourLabel = "1 ura"
        customTimeLabel = "Poljubni čas"

        cannotTalkCallBackMessage =
            "Trenutno ne morem govoriti, te pokličem nazaj."

        cannotTalkSendMessage =
            "Trenutno ne morem govoriti, pošlji sporočilo"

        arrivingLabel = "Prihajam ..."
        customMessageLabel = "Poljubno sporočilo"
        smsLabel = "SMS"

        dismissLabel = "Spusti"
        privateNumberLoadingLabel = "Zasebna številka ..."
        searchingLabel = "Iskanje ..."
        noAnswerLabel = "Ni odgovora"

        saveButtonLabel = "Shrani"
        // ##1 uses two # characters and a digit, a different marker shape from ###; keep it
        // exactly.
        unansweredCallTitle = "Neodgovorjen klic: ##1"
        contactSavedLabel = "Kontakt shranjen"
        sendLabel = "Pošlji"
        writeReviewOptionalLabel = "Napiši recenzijo (opcijsko)"
        writeReviewLabel = "Napiši recenzijo"
        rateCompanyLabel = "Oceni podjetje"

        missedCallLabel = "Zgrešen klic"
        callEndedLabel = "Klic zaključen"
        noAnswerLabelAlt = "Ni odgovora"
        callerIdDescription = "Identifikacija klica - tudi kontaktov, ki jih nimate na seznamu."

        versionLabel = "Različica"
        // %s is a String.format specifier, so formatting this string takes exactly one argument;
        // adding another specifier would require a second.
        welcomeToAppMessage = "Dobrodošli v aplikaciji %s"
        goToAppLabel = "Pojdi v aplikacijo"

        helpIdentifyNumberLabel = "Pomagajte drugim, da prepoznajo to številko"
        thanksForHelpLabel = "Hvala za pomoč!"

        // Same word as saveLabel and saveButtonLabel but in capitals; each is a separate property.
        saveUpperLabel="SHRANI"

        okLabelAlt = "V redu"
        overlayPermissionTitle = "Dovoljenje za prekrivanje"
        dontAskAgainLabel = "Ne vprašaj več"

        callInfoDescription =
            "Informacije o klicu po klicu s številke, ki je ni na vašem seznamu stikov, z več možnostmi upravljanja kontaktnih podatkov"
        adPersonalizationTitle = "Osebna prilagoditev oglasov"
        adPersonalizationDescription =
            "Ta odlična funkcija vam bo prikazala informacije o klicatelju, ki ni na vašem seznamu stikov. Na voljo boste imeli tudi številne možnosti za upravljanje kontaktnih podatkov. \n\nČe to odlično funkcijo ukinete, teh uporabnih informacij ne boste več videli."

        continueAction = "Nadaljuj"

        keepLabel = "Obdrži"

        // The \n moves the second sentence onto its own line after the question.
        disableCallInfoConfirmMessage =
            "Ste prepričani? \nVideli ne boste nobenih informacij o klicu."

        callerInfoDescription =
            "Ta odlična funkcija vam zagotavlja informacije o katerikoli osebi, ki vas pokliče, in se vam pomaga izogniti neželenim klicem"
        settingsLabel = "Nastavitve"
        alwaysShowCallInfoLabel = "Vedno prikaži informacije o klicu"
        callInfoSettingsTitle = "Nastavitve informacij o klicih"

        missedCallSettingsTitle = "Zgrešen klic"
        missedCallInfoDescription =
            "Podatki o klicu po zgrešenem klicu z več možnostmi za upravljanje kontaktnih podatkov."

        endedCallLabel = "Končan klic"
        endedCallInfoDescription =
            "Podatki o klicu po končanem klicu z več možnostmi za upravljanje kontaktnih podatkov."

        noAnswerLabelThird = "Ni odgovora"
        unansweredCallInfoDescription =
            "Podatki o klicu po neodgovorjenem klicu z več možnostmi za upravljanje kontaktnih podatkov."

        unknownCallerLabel = "Neznani klicatelj"
        otherLabel = "Drugo"

        deleteDataDescriptionTitle =
            "Izbrišite svoje podatke in vsebino"

        personalizedAdsQuestion =
            "Prilagodi osebno prilagojene oglase?"
        personalizedAdsDescription =
            "Z nadaljevanjem lahko prilagodite nastavitve osebno prilagojenih oglasov."
        cancelDialogLabel = "Prekliči"
        continueDialogLabel = "Nadaljuj"

        aboutLabel = "O tem"
        readTermsLabel = "Preberite pogoje uporabe in zasebnosti"
        licensesLabelAlt = "Licence"

        reportProblemLabel = "Sporoči težavo"
        reportProblemByEmailLabel = "Sporoči težavo prek e-pošte"
        emailRedirectMessage =
            "Z nadaljevanjem boste usmerjeni v svojo e-pošto, kjer bo priložena podatkovna datoteka."
        crashLogDescription =
            "Datoteka vsebuje podatke o zrušitvi, povezane s težavo v vaši aplikaciji. Zbrani podatki se uporabljajo samo za obveščanje o zrušitvah vaše aplikacije, da lahko naši razvijalci analizirajo razloge za napako in odpravijo morebitne težave v naslednjih posodobitvah. Datoteka na noben način ne identificira uporabnikov in ne zbira nobenih osebnih podatkov in bo uporabljena izključno za razrešitev sporočene težave."
        dataCollectionConsentMessage =
            "Z nadaljevanjem potrjujete, da se strinjate, da ima ta storitev neomejene pravice zbiranja podatkov za poročanje o zrušitvah v zgoraj navedene namene."

        untitledLabel = "Brez naslova"
        todayLabel="Danes"
        tomorrowLabel = "Jutri"
        messagesLabel  = "Sporočila"
        sendMailLabel= "Pošlji pošto"
        calendarLabel= "Koledar"
        webLabel = "Splet"


        updatedTermsEnglishMessage = "Dear valued user. The app has recently been updated, and as we want to continue to serve you with a safe and useful product, we encourage you to read the most recent terms and conditions. Do you accept these conditions"

        appUpdatedFeaturesMessage = "Dear valued user. The app has recently been updated, with some added features like news and weather cards on this after-call screen."

        appUpdatedTitle = "App Updated"

        acceptYesLabel = "Yes - Accept"

        readMoreLabel = "Read More"

        // The provider name OpenWeather is written into the translated sentence itself and is not
        // a marker token.
        weatherProviderCredit ="Podatke o vremenu zagotavlja OpenWeather"

        latestNewsLabel ="Najnovejše novice"

        // Last assignment of the block; afterwards the object holds the Slovenian set plus any
        // base values not overridden.
        weatherForecastLabel="Vremenska napoved"
    }
}
