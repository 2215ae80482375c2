/*
 * Shows one upgrade page whose heading and description come from string resources and whose
 * picture is a drawable resource. getInstance stores the three ids in the arguments, and onCreate
 * turns the two text ids into strings. onCreateView then binds the layout and fills the title,
 * description and icon from those fields.
 */
package com.soldemex.app.appUI.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldemex.app.R;

public class UpgradeFragment extends Fragment {

    String headingStr = "";
    String descStr = "";
    int imageRes;
    Context context;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvDescription)
    TextView tvDescription;

    /**
     * Heading and description are string resource ids, not text. They are resolved in onCreate
     * with the fragment's own context, so a fragment the system re-creates resolves them too.
     */
    public static UpgradeFragment getInstance(Context appcontext,int headingStr, int descStr, int image) {

        Bundle args = new Bundle();
        args.putInt("headingStr", headingStr);
        args.putInt("descStr", descStr);
        args.putInt("imageRes", image);

        UpgradeFragment fragment = new UpgradeFragment();
        // The context is kept in a field, not in the bundle.
        fragment.context = appcontext;
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key reads as 0 here, and getString then throws Resources.NotFoundException, so
        // both text ids must be valid string resources.
        headingStr = getString(getArguments().getInt("headingStr"));
        descStr = getString(getArguments().getInt("descStr"));
        imageRes = getArguments().getInt("imageRes");

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_upgrade, container, false);

        //////// getting views references ///////////////

        ButterKnife.bind(this, view);

        // The texts are already resolved strings, so the CharSequence form of setText is used here
        // rather than the resource-id form.
        tvTitle.setText(headingStr);
        tvDescription.setText(descStr);
        ivIcon.setImageResource(imageRes);


        return view;
    }
}
