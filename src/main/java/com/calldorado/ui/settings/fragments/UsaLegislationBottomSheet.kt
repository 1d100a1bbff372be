/*
 * Presents a bottom sheet that either shows a privacy policy link right away or first asks the
 * user to pick a state from a list fixed by the legislation user type. onAttach reads the button
 * color and the privacy link from the app configuration. onCreateView restores the user type from
 * the fragment arguments, fills the state list through UsaStateAdapter and wires the accept
 * button. The adapter callback updates selectedState, which is sent to StateLegislationActivity on
 * the first confirm. After that, showPrivacyPolicy swaps the list for the policy text, and the
 * next tap closes the sheet.
 */
package com.calldorado.ui.settings.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calldorado.CalldoradoApplication
import com.calldorado.android.R
import com.calldorado.android.databinding.CdoSettingsUsaLegislationBottomSheetLayoutBinding
import com.calldorado.translations.TranslationHelper
import com.calldorado.ui.settings.StateLegislationActivity
import com.calldorado.ui.settings.adapters.UsaStateAdapter
import com.calldorado.util.LegislationUtil
import com.calldorado.util.LegislationUtil.USALegislationUser
import com.calldorado.util.LegislationUtil.UsaStates
import com.calldorado.util.LinkifyModel
import com.calldorado.util.StringUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * BottomSheet for showing the USA Legislation.
 * @param mUSALegislationUser The USA legislation user type. this type will be used to determine what legislation / privacy policy should be shown to the user.
 *
 */
class UsaLegislationBottomSheet(private var mUSALegislationUser: USALegislationUser) :
    BottomSheetDialogFragment() {
    /** Used when the FragmentManager re-creates the sheet; its kept arguments then give the user type. */
    constructor() : this(USALegislationUser.USA)
    /**
     * The constant's name, not its ordinal, is stored, so onCreateView reads it back with valueOf.
     */
    init { arguments = Bundle().apply { putString("usaLegislationUser", mUSALegislationUser.name) } }
    private lateinit var mBinding: CdoSettingsUsaLegislationBottomSheetLayoutBinding

    /**
     * Indicates whether the user has confirmed or not.
     */
    var isConfirmed = false
        private set
    private var backgroundColor: Int? = null
    private lateinit var linkifyModelPrivacy: LinkifyModel

    /**
     * This stays NON_LEGISLATION_STATE unless a row is tapped, so confirming without a choice
     * sends that value.
     */
    private var selectedState: UsaStates = UsaStates.NON_LEGISLATION_STATE

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val cdo = CalldoradoApplication.getInstance(context)
        // Both values have fallbacks when the application instance or its configs are null: the
        // color stays null, so the button keeps its layout color, and the link uses a fixed
        // default URL.
        backgroundColor = cdo?.getColorCustomization()?.getButtonColor(context)
        linkifyModelPrivacy = LinkifyModel(
            cdo?.configs?.getPrivacyConfig()?.privacyPolicyUrl
                ?: "https://legal.example/us_resident/", null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = CdoSettingsUsaLegislationBottomSheetLayoutBinding.inflate(inflater)
        // This throws if the argument is missing or is not the name of a constant.
        mUSALegislationUser = USALegislationUser.valueOf(requireArguments().getString("usaLegislationUser")!!)

        when (mUSALegislationUser) {
            USALegislationUser.USA -> {
                showPrivacyPolicy()
            }

            else -> {
                mBinding.apply {
                    headerTitleNoLegislation.visibility = View.INVISIBLE
                    headerTitle.visibility = View.VISIBLE
                    cdoUsaLegislationRv.visibility = View.VISIBLE
                    TranslationHelper.getInstance(requireContext())
                    // This fixed label is replaced by the accept text once showPrivacyPolicy runs.
                    stateAcceptBtn.text = "Confirm"
                    // States offered for each legislation group, chosen by the enum's position
                    val states: List<UsaStates> = when (mUSALegislationUser.ordinal) {
                        0 -> listOf(UsaStates.NON_LEGISLATION_STATE)

                        1 -> listOf(
                            UsaStates.CALIFORNIA,
                            UsaStates.OREGON,
                            UsaStates.NON_LEGISLATION_STATE
                        )

                        2 -> listOf(
                            UsaStates.COLORADO,
                            UsaStates.MONTANA,
                            UsaStates.OREGON,
                            UsaStates.TEXAS,
                            UsaStates.UTAH,
                            UsaStates.NON_LEGISLATION_STATE
                        )

                        3 -> mutableListOf(
                            UsaStates.CONNECTICUT,
                            UsaStates.DELAWARE,
                            UsaStates.NEW_HAMPSHIRE,
                            UsaStates.VIRGINIA
                        ).apply {
                            // New Jersey and Maryland are offered only once their legislation
                            // times are in effect; Tennessee and Minnesota follow the same rule in
                            // the next group.
                            if (LegislationUtil.isLegislationInEffect(LegislationUtil.newJerseyLegislationTime)) {
                                add(UsaStates.NEW_JERSEY)
                            }
                            if (LegislationUtil.isLegislationInEffect(LegislationUtil.marylandLegislationTime)) {
                                add(UsaStates.MARYLAND)
                            }
                            // sort orders by the enum's declaration order, and
                            // NON_LEGISLATION_STATE is added afterwards so it always ends the
                            // list.
                            sort()
                            add(UsaStates.NON_LEGISLATION_STATE)
                        }

                        4 -> mutableListOf(
                            UsaStates.IOWA,
                            UsaStates.NEBRASKA,
                            UsaStates.TEXAS
                        ).apply {
                            if (LegislationUtil.isLegislationInEffect(LegislationUtil.tennesseeLegislationTime)) {
                                add(UsaStates.TENNESSEE)
                            }
                            if (LegislationUtil.isLegislationInEffect(LegislationUtil.minnesotaLegislationTime)) {
                                add(UsaStates.MINNESOTA)
                            }
                            sort()
                            add(UsaStates.NON_LEGISLATION_STATE)
                        }

                        5 -> listOf(UsaStates.OUTSIDE_USA)

                        else -> throw NoWhenBranchMatchedException()
                    }
                    cdoUsaLegislationRv.adapter =
                        UsaStateAdapter(states) { stateSelected ->
                            selectedState = stateSelected
                        }

                }
            }
        }

        // In the state list this button confirms the chosen state, opens its notice and switches
        // the sheet to the privacy policy; after that, and in USA mode, it closes the sheet.
        mBinding.stateAcceptBtn.setOnClickListener {
            // isConfirmed keeps a second tap from launching the activity again.
            if (isConfirmed || mBinding.cdoUsaLegislationRv.visibility != View.VISIBLE) return@setOnClickListener dismiss()
            isConfirmed = true
            // The state's value string, not the enum, is sent under the "selectedState" extra.
            startActivity(Intent(requireContext(), StateLegislationActivity::class.java).putExtra("selectedState", selectedState.value))
            showPrivacyPolicy()
        }

        // This runs after the mode branch, so the color applies in both modes.
        backgroundColor?.let { mBinding.stateAcceptBtn.setBackgroundColor(it) }
        return mBinding.root
    }

    private fun showPrivacyPolicy() {
        mBinding.apply {
            headerTitle.visibility = View.INVISIBLE
            cdoUsaLegislationRv.visibility = View.INVISIBLE
            val requiredContext = requireContext()
            TranslationHelper.getInstance(context)
            headerTitleNoLegislation.text = StringUtil.highLightTextAndAddUrlPattern(
                requiredContext,
                "To learn more about how we handle your personal data read our ###Privacy Policy###.",
                linkifyModelPrivacy
            )
            // Without LinkMovementMethod, the link spans in this text would not react to taps.
            headerTitleNoLegislation.movementMethod = LinkMovementMethod.getInstance()
            headerTitleNoLegislation.visibility = View.VISIBLE
            // The new label marks the move to the policy step, and the next tap dismisses because
            // the list is now invisible.
            stateAcceptBtn.text = TranslationHelper.getInstance(requireContext()).acceptButtonText
        }
    }

    /**
     * This style sets the look of this sheet's dialog.
     */
    override fun getTheme(): Int {
        return R.style.CdoBottomSheetDialogTheme
    }

}
