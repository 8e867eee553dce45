/*
 * Shows one looping Lottie animation chosen by name. The name is kept in the fragment arguments so
 * that it survives recreation through the empty constructor.
 */
package app.lottie;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.bravafen.ledflashlightforalldiscolight.R;

public class LottieFragment extends Fragment {

    public String animationName ;

    // The system recreates the fragment through this constructor and hands back its arguments.
    public LottieFragment() {
    }

    public LottieFragment(String animationName){
        this.animationName = animationName ;
        // Storing the name in the arguments lets the system restore it; the field alone is lost
        // when the fragment is rebuilt.
        Bundle arguments = new Bundle();
        arguments.putString("animationName", animationName);
        setArguments(arguments);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lottiefragmnt, container, false );
        this.animationName = getArguments().getString("animationName");

        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LottieAnimationView animationView = view.findViewById(R.id.tv_number);
        // The name gets a .json suffix, so for example "fire" loads the asset fire.json.
        animationView.setAnimation(this.animationName + ".json");
        animationView.playAnimation() ;
        animationView.loop(true);

    }
}
