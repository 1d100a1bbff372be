/*
 * Shows a list of states as rows with a name and a radio button, and keeps exactly one row
 * checked. Each view holder reports clicks by position to a listener built in onCreateViewHolder.
 * That listener records the new selectedPosition, rebinds the old and new rows, and passes the
 * matching state to onStateSelected. onBindViewHolder then sets each row's check from
 * selectedPosition.
 */
package com.calldorado.ui.settings.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calldorado.android.R
import com.calldorado.ui.views.radiobutton.RadioButtonMaterial
import com.calldorado.util.LegislationUtil.UsaStates

class UsaStateAdapter(
    private val states: List<UsaStates>,
    private val onStateSelected: (UsaStates) -> Unit
) :
    RecyclerView.Adapter<UsaStateAdapter.UsaStateViewHolder>() {
    /**
     * NO_POSITION means nothing is checked until the first tap, so every row binds unchecked.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    class UsaStateViewHolder(itemView: View, onClick: (Int) -> Unit) :
        RecyclerView.ViewHolder(itemView) {
        val stateName: TextView = itemView.findViewById(R.id.cdo_state_name_tv)
        val radioButton: RadioButtonMaterial = itemView.findViewById(R.id.cdo_radio_button)

        init {
            itemView.setOnClickListener {
                // The position is read at click time rather than captured at creation, because a
                // holder is rebound to different rows as the list scrolls.
                onClick(bindingAdapterPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return states.size
    }

    override fun onBindViewHolder(viewHolder: UsaStateViewHolder, position: Int) {
        val item = states[position]
        viewHolder.stateName.text = item.value

        // Update the [radioButton.isChecked] state based on the selected position
        if (viewHolder.radioButton.isChecked != (position == selectedPosition)) {
            viewHolder.radioButton.isChecked = position == selectedPosition
        }

    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): UsaStateViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.cdo_settings_usa_state_recycler_view_model, viewGroup, false)

        // Rebinding both the tapped row and the previous row is what unchecks the old radio; for
        // example, moving from row 2 to row 5 refreshes row 5 and then row 2.
        val onClickListener: (Int) -> Unit = { position ->
            // Update the selected position in the adapter
            val previousSelectedPosition = selectedPosition

            selectedPosition = position
            notifyItemChanged(position)
            if (previousSelectedPosition != RecyclerView.NO_POSITION) {
                notifyItemChanged(previousSelectedPosition)
            }

            // Notify the callback function with the selected state
            val selectedState = states[position]
            onStateSelected(selectedState)
        }

        return UsaStateViewHolder(view, onClickListener)
    }
}
