package com.landelio.noty.notepad.views.customs;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.calldorado.ui.aftercall.CallerIdActivity;
import com.calldorado.ui.views.custom.CalldoradoCustomView;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.views.activities.EditorActivity;
import com.landelio.noty.notepad.views.activities.TodoListActivity;

public class AftercallCustomView extends CalldoradoCustomView {
    private Context context;

    public AftercallCustomView(Context context) {
        super(context);
        this.context = context;
        Log.d("TTTTTTT", " LLL");
    }

    @Override
    public View getRootView() {
        Log.d("TTTTTTT", "onCreateView() 1");
        // With a parent given, View.inflate attaches the layout to the linear group and returns
        // that group, so the lookups below search inside it.
        View view = View.inflate(context, R.layout.layout_aftercall, getLinearViewGroup());
        view.findViewById(R.id.bEditor).setOnClickListener(v -> {
            if (!isAftercall)
                minimizeWic();
            Intent intent = new Intent(context, EditorActivity.class);
            // NEW_TASK lets the activity start from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("CDO", true);
            startActivity(intent);
            if (getCalldoradoContext() instanceof CallerIdActivity)
                ((CallerIdActivity) getCalldoradoContext()).finish();
        });
        view.findViewById(R.id.bTodo).setOnClickListener(v -> {
            Intent intent = new Intent(context, TodoListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("CDO", true);
            startActivity(intent);
            if (!isAftercall)
                minimizeWic();
            if (getCalldoradoContext() instanceof CallerIdActivity)
                ((CallerIdActivity) getCalldoradoContext()).finish();
        });
        Log.d("TTTTT", "onCreateView() 2");
        return view;
    }

}
