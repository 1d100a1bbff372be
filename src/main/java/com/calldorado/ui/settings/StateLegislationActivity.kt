/*
 * Shows a settings screen that explains one US state's privacy law and offers a switch for
 * allowing the sale of personal data. onCreate reads a state name from the launching intent and
 * maps it to a LegislationUtil.UsaStates entry. It fills the title and body from per-state
 * preference overrides, falling back to built-in English texts, and tints the close button and the
 * switch with the app's color customization. The switch always shows the inverse of
 * permissionsConfig.isOptedOut. Each toggle writes that flag, replaces the USA legislation result
 * held on the application object and broadcasts a stats event; the close button only finishes the
 * activity.
 */
package com.calldorado.ui.settings

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.appcompat.app.AppCompatActivity
import com.calldorado.Calldorado
import com.calldorado.CalldoradoApplication
import com.calldorado.android.databinding.CdoSettingsUsaLegislationActivityLayoutBinding
import com.calldorado.configs.ClientConfig
import com.calldorado.configs.PermissionsConfig
import com.calldorado.stats.StatsReceiver
import com.calldorado.translations.TranslationHelper
import com.calldorado.util.DeviceUtil
import com.calldorado.util.LegislationUtil
import com.calldorado.util.LinkifyModel
import com.calldorado.util.StringUtil
import com.calldorado.util.ViewUtil

class StateLegislationActivity : AppCompatActivity() {
    /**
     * Assigned first in onCreate, before any view access, so every later binding use may assume it
     * is initialised.
     */
    private lateinit var binding: CdoSettingsUsaLegislationActivityLayoutBinding
    /**
     * Starts as whatever result the application object already holds, which may be null, and is
     * replaced by a freshly built result on each switch change.
     */
    private var dialogResult: Calldorado.USALegislationDialogResult? = null
    /**
     * Never left unset after onCreate: a name that matches no entry falls back to
     * NON_LEGISLATION_STATE rather than staying uninitialised.
     */
    private lateinit var selectedState: LegislationUtil.UsaStates
    private lateinit var calldoradoApplication: CalldoradoApplication
    private lateinit var clientConfig: ClientConfig
    /**
     * Holds the opt-out flag that both drives the switch's starting position and receives every
     * change the user makes to it.
     */
    private lateinit var permissionsConfig: PermissionsConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating and calling setContentView before the text and tint steps below ensures those
        // views exist and are the ones on screen.
        binding = CdoSettingsUsaLegislationActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra is replaced with a literal name, so the lookup on the next line always
        // has a non-null string to compare.
        val selectedStateName = intent.getStringExtra("selectedState") ?: "None of the above"
        // Matching ignores letter case, so a name that differs from an entry's value only in case
        // still selects that entry; with duplicate values the first entry wins, and an unmatched
        // name selects NON_LEGISLATION_STATE.
        selectedState = LegislationUtil.UsaStates.entries.firstOrNull { it.value.equals(selectedStateName, ignoreCase = true) } ?: LegislationUtil.UsaStates.NON_LEGISLATION_STATE
        calldoradoApplication = CalldoradoApplication.getInstance(this)
        clientConfig = calldoradoApplication.configs.clientConfig()
        permissionsConfig = calldoradoApplication.configs.permissionsConfig()
        dialogResult = calldoradoApplication.usaLegislationResult
        // The event name embeds the lowercased state value, so each state reports under its own
        // key, and the NON_LEGISLATION_STATE fallback reports under its value.
        StatsReceiver.broadCastSettingsClickEvents(this, "usa_legislation_screen_shown_${selectedState.value.lowercase()}")
        // A null configured URL is replaced by a built-in default, so the link model below always
        // receives a non-null address.
        val usResidentUrl = clientConfig.usResidentUrl ?: "https://legal.sdk-vendor.example/us_resident/"
        val linkifyModel = LinkifyModel(usResidentUrl, null)
        val colors = calldoradoApplication.getColorCustomization()?.resolveColor(this)
        // The button is recolored only when both the customization and its resolved color are
        // non-null; otherwise it keeps the layout's background.
        colors?.let {
            binding.button.setBackgroundColor(it)
        }
        // Closing hands nothing back through an activity result. The caller can only see the
        // outcome through permissionsConfig and the application's stored legislation result.
        binding.button.setOnClickListener {
            this.finish()
        }
        // The header shows the host app's name as reported by DeviceUtil, not any state-specific
        // text.
        binding.headerTv.text = DeviceUtil.getAppName(this)
        // Stored per-state overrides take precedence over the built-in texts
        binding.bodyTitle.text = clientConfig.preferences.getString(selectedState.value + clientConfig.titleSuffix, when (selectedState) {
            // The key is the state value followed by clientConfig.titleSuffix, and the when only
            // supplies the default. It is evaluated before getString, so TranslationHelper.load
            // runs for every listed state even when a stored override exists. States with no
            // branch, including the fallback, get an empty title unless an override is stored.
            LegislationUtil.UsaStates.CALIFORNIA -> { TranslationHelper.load(this); "California Consumer Privacy Act (CCPA)" }
            LegislationUtil.UsaStates.OREGON -> { TranslationHelper.load(this); "Oregon Consumer Privacy Act (OCPA)" }
            LegislationUtil.UsaStates.COLORADO -> { TranslationHelper.load(this); "Colorado Privacy Act (CPA)" }
            LegislationUtil.UsaStates.MONTANA -> { TranslationHelper.load(this); "Montana Consumer Data Privacy Act (MCDPA)" }
            LegislationUtil.UsaStates.TEXAS -> { TranslationHelper.load(this); "Texas Data Privacy and Security Act (TDPSA)" }
            LegislationUtil.UsaStates.UTAH -> { TranslationHelper.load(this); "Utah Consumer Privacy Act (UCPA)" }
            LegislationUtil.UsaStates.CONNECTICUT -> { TranslationHelper.load(this); "The Connecticut Data Privacy Act (CTDPA)" }
            LegislationUtil.UsaStates.VIRGINIA -> { TranslationHelper.load(this); "Virginia Consumer Data Protection Act (VCDPA)" }
            LegislationUtil.UsaStates.DELAWARE -> { TranslationHelper.load(this); "Delaware Personal Data Privacy Act (DPDPA)" }
            LegislationUtil.UsaStates.IOWA -> { TranslationHelper.load(this); "Iowa Consumer Data Protection Act (ICDPA)" }
            LegislationUtil.UsaStates.NEW_HAMPSHIRE -> { TranslationHelper.load(this); "New Hampshire Privacy Act (SB 225)" }
            LegislationUtil.UsaStates.NEW_JERSEY -> { TranslationHelper.load(this); "New Jersey Data Privacy Law (SB 332)" }
            LegislationUtil.UsaStates.MARYLAND -> { TranslationHelper.load(this); "Maryland Online Data Privacy Act (MODPA)" }
            LegislationUtil.UsaStates.NEBRASKA -> { TranslationHelper.load(this); "Nebraska Data Privacy Act (NDPA)" }
            LegislationUtil.UsaStates.TENNESSEE -> { TranslationHelper.load(this); "Tennessee Information Protection Act (TIPA)" }
            LegislationUtil.UsaStates.MINNESOTA -> { TranslationHelper.load(this); "Minnesota Consumer Data Privacy Act (MCDPA)" }
            else -> ""
        })
        // The body uses the same lookup pattern with clientConfig.contentSuffix. Whichever text
        // results, stored or built-in, is passed with linkifyModel through
        // StringUtil.highLightTextAndAddUrlPattern before it reaches the view. The built-in texts
        // wrap the phrase privacy policy in ### markers.
        binding.bodyContent.text = StringUtil.highLightTextAndAddUrlPattern(this, clientConfig.preferences.getString(selectedState.value + clientConfig.contentSuffix, when (selectedState) {
            LegislationUtil.UsaStates.CALIFORNIA -> { TranslationHelper.load(this); "If you are a California resident, California Civil Code Section 1798.120, of the CCPA, may permit you to \u2018opt out\u2019 of your \u2018personal information\u2019 to \u2018third parties\u2019 (as those terms are defined by CCPA). Our ###privacy policy### describes the limited circumstances in which we may share your information with third parties. \n\nYou do not need to enable \u201cdo not sell my information\u201d now. You can always do so later in the app, available from the settings." }
            LegislationUtil.UsaStates.OREGON -> { TranslationHelper.load(this); "If you are a resident in the state of Oregon, the OCPA may permit you to opt-out of the sale of your personal data to third parties (as defined by the OCPA). Our ###privacy policy### describes the limited circumstances in which we may share your information with third parties. \n\nYou do not need to enable \u201cdo not sell my information\u201d now. You can always do so later in the app, available from the settings." }
            LegislationUtil.UsaStates.COLORADO -> { TranslationHelper.load(this); "If you are a resident in the state of Colorado, the CPA may permit you to opt-out of the sale of your personal data to third parties (as defined by the CPA). Our ###privacy policy### describes the limited circumstances in which we may share your information with third parties. \n\nYou do not need to enable \u201cdo not sell my information\u201d now. You can always do so later in the app, available from the settings." }
            LegislationUtil.UsaStates.MONTANA -> { TranslationHelper.load(this); "If you are a resident in the state of Montana, the MCDPA may permit you to opt-out of the sale of your personal data to third parties (as defined by the MCDPA). Our ###privacy policy### describes the limited circumstances in which we may share your information with third parties. \n\nYou do not need to enable \u201cdo not sell my information\u201d now. You can always do so later in the app, available from the settings." }
            // Texas is the only built-in body with an extra notice paragraph. Wording shared by
            // all states is repeated in every branch, so a change to it must be made in each one.
            LegislationUtil.UsaStates.TEXAS -> { TranslationHelper.load(this); "If you are a resident in the state of Texas, the TDPSA may permit you to opt-out of the sale of your personal data to third parties (as defined by the TDPSA). Our ###privacy policy### describes the limited circumstances in which we may share your information with third parties. \n\nNotice: We may sell your sensitive personal data. Texas consider precise geolocation information to be sensitive personal data. \n\nYou do not need to enable \u201cdo not sell my information\u201d now. You can always do so later in the app, available from the settings." }
            LegislationUtil.UsaStates.UTAH -> { TranslationHelper.load(this); "If you are a resident in the state of Utah, the UCPA may permit you to opt-out of the sale of your personal data to third parties (as defined by the UCPA). Our ###privacy policy### describes the limited circumstances in which we may share your information with third parties. \n\nYou do not need to enable \u201cdo not sell my information\u201d now. You can always do so later in the app, available from the settings." }
            LegislationUtil.UsaStates.CONNECTICUT -> { TranslationHelper.load(this); "If you are a resident in the state of Connecticut, the CTDPA may permit you to opt-out of the sale of your personal data to third parties (as defined by the CTDPA). Our ###privacy policy### describes the limited circumstances in which we may share your information with third parties. \n\nYou do not need to enable \u201cdo not sell my information\u201d now. You can always do so later in the app, available from the settings." }
            LegislationUtil.UsaStates.VIRGINIA -> { TranslationHelper.load(this); "If you are a resident in the state of Virginia, the VCDPA may permit you to opt-out of the sale of your personal data to third parties (as defined by the VCDPA). Our ###privacy policy### describes the limited circumstances in which we may share your information with third parties. \n\nYou do not need to enable \u201cdo not sell my information\u201d now. You can always do so later in the app, available from the settings." }
            LegislationUtil.UsaStates.DELAWARE -> { TranslationHelper.load(this); "If you are a resident in the state of Delaware, the DPDPA may permit you to opt-out of the sale of your personal data to third parties (as defined by the DPDPA). Our ###privacy policy### describes the limited circumstances in which we may share your information with third parties. \n\nYou do not need to enable \u201cdo not sell my information\u201d now. You can always do so later in the app, available from the settings." }
            LegislationUtil.UsaStates.IOWA -> { TranslationHelper.load(this); "If you are a resident in the state of Iowa, the ICDPA may permit you to opt-out of the sale of your personal data to third parties (as defined by the ICDPA). Our ###privacy policy### describes the limited circumstances in which we may share your information with third parties. \n\nYou do not need to enable \u201cdo not sell my information\u201d now. You can always do so later in the app, available from the settings." }
            LegislationUtil.UsaStates.NEW_HAMPSHIRE -> { TranslationHelper.load(this); "If you are a resident in the state of New Hampshire, the SB 225 may permit you to opt-out of the sale of your personal data to third parties (as defined by the SB 225). Our ###privacy policy### describes the limited circumstances in which we may share your information with third parties. \n\nYou do not need to enable \u201cdo not sell my information\u201d now. You can always do so later in the app, available from the settings." }
            LegislationUtil.UsaStates.NEW_JERSEY -> { TranslationHelper.load(this); "If you are a resident in the state of New Jersey, the SB 332 may permit you to opt-out of the sale of your personal data to third parties (as defined by the SB 332). Our ###privacy policy### describes the limited circumstances in which we may share your information with third parties. \n\nYou do not need to enable \u201cdo not sell my information\u201d now. You can always do so later in the app, available from the settings." }
            LegislationUtil.UsaStates.MARYLAND -> { TranslationHelper.load(this); "If you are a resident in the state of Maryland, the MODPA may permit you to opt-out of the sale of your personal data to third parties (as defined by the MODPA). Our ###privacy policy### describes the limited circumstances in which we may share your information with third parties. \n\nYou do not need to enable \u201cdo not sell my information\u201d now. You can always do so later in the app, available from the settings." }
            LegislationUtil.UsaStates.NEBRASKA -> { TranslationHelper.load(this); "If you are a resident in the state of Nebraska, the NDPA may permit you to opt-out of the sale of your personal data to third parties (as defined by the NDPA). Our ###privacy policy### describes the limited circumstances in which we may share your information with third parties. \n\nYou do not need to enable \u201cdo not sell my information\u201d now. You can always do so later in the app, available from the settings." }
            LegislationUtil.UsaStates.TENNESSEE -> { TranslationHelper.load(this); "If you are a resident in the state of Tennessee, the TIPA may permit you to opt-out of the sale of your personal data to third parties (as defined by the TIPA). Our ###privacy policy### describes the limited circumstances in which we may share your information with third parties. \n\nYou do not need to enable \u201cdo not sell my information\u201d now. You can always do so later in the app, available from the settings." }
            LegislationUtil.UsaStates.MINNESOTA -> { TranslationHelper.load(this); "If you are a resident in the state of Minnesota, the MCDPA may permit you to opt-out of the sale of your personal data to third parties (as defined by the MCDPA). Our ###privacy policy### describes the limited circumstances in which we may share your information with third parties. \n\nYou do not need to enable \u201cdo not sell my information\u201d now. You can always do so later in the app, available from the settings." }
            else -> ""
        }), linkifyModel)
        // LinkMovementMethod is what lets clickable spans in the body react to taps; without it,
        // any link produced by the highlight step would display but not respond.
        binding.bodyContent.movementMethod = LinkMovementMethod.getInstance()
        // Index 0 matches the unchecked state through the negated attribute and index 1 the
        // checked state. The thumb and track color arrays below are read in that same order.
        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        // An unchecked thumb uses the base color passed through ViewUtil.adjustAlpha with factor
        // 0.8, and a checked thumb uses the resolved customization color unchanged.
        val thumbColors = intArrayOf(ViewUtil.adjustAlpha(0.8f, calldoradoApplication.getColorCustomization().baseColor()), calldoradoApplication.getColorCustomization().resolveColor(this))
        // The track follows the same split as the thumb but with factors 0.6 for unchecked and 0.5
        // for checked, so the track is drawn differently from the thumb in both states.
        val trackColors = intArrayOf(ViewUtil.adjustAlpha(0.6f, calldoradoApplication.getColorCustomization().baseColor()), ViewUtil.adjustAlpha(0.5f, calldoradoApplication.getColorCustomization().resolveColor(this)))
        // The tint lists are applied to the thumb and track drawables themselves, so both follow
        // the switch's checked state without any further code.
        binding.checkboxToggle.thumbDrawable.setTintList(ColorStateList(states, thumbColors))
        binding.checkboxToggle.trackDrawable.setTintList(ColorStateList(states, trackColors))
        // The position is set before the listener is attached, so restoring it fires no event and
        // writes nothing back. For example, isOptedOut = true shows the switch off.
        binding.checkboxToggle.isChecked = !permissionsConfig.isOptedOut
        binding.checkboxToggle.setOnCheckedChangeListener { _, isChecked ->
            val switchState = "${selectedState.value}usa_legislation_switch_clicked_${isChecked.toString().uppercase()}"
            // Checked means the user has not opted out, so the stored flag is always the negation
            // of the new switch position.
            permissionsConfig.isOptedOut = !isChecked
            // Each change builds a new result object instead of editing the previous one, so only
            // the fields for the current state and choice are set.
            dialogResult = when (selectedState) {
                // Only California fills the CCPA fields. Every other entry, NON_LEGISLATION_STATE
                // included, falls to the branch that sets the other-US fields.
                LegislationUtil.UsaStates.CALIFORNIA -> Calldorado.USALegislationDialogResult(currentStateIsCcpa = true, isCcpaOptedOut = !isChecked)
                else -> Calldorado.USALegislationDialogResult(currentStateIsSomeOtherUS = true, isOptedOutSomeOtherUs = !isChecked)
            }
            // Storing the result on the shared application object lets code outside this screen
            // read the latest choice after the activity finishes.
            calldoradoApplication.usaLegislationResult = dialogResult
            // The stats event is broadcast only after the flag and the result are stored, so
            // anything that reacts to it sees the updated values.
            StatsReceiver.broadCastSettingsClickEvents(this, switchState)
        }
    }
}
