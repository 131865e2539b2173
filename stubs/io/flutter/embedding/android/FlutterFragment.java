// Stand-in for io.flutter.embedding.android.FlutterFragment (Flutter embedding, not served): no renderer;
// its view is an empty FrameLayout, and on create it takes the engine its subclass or host activity provides
// (or a new one), as the real fragment does on attach.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragment extends Fragment implements FlutterEngineProvider {
    public static class NewEngineFragmentBuilder {
        private final Class<? extends FlutterFragment> fragmentClass;
        private RenderMode renderMode = RenderMode.surface;

        public NewEngineFragmentBuilder(@NonNull Class<? extends FlutterFragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }

        public NewEngineFragmentBuilder renderMode(@NonNull RenderMode renderMode) {
            this.renderMode = renderMode;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterFragment> T build() {
            try {
                T fragment = (T) fragmentClass.getDeclaredConstructor().newInstance();
                Bundle args = new Bundle();
                args.putString("flutterview_render_mode", renderMode.name());
                fragment.setArguments(args);
                return fragment;
            } catch (Exception e) {
                throw new RuntimeException("Could not instantiate FlutterFragment subclass (" + fragmentClass.getName() + ")", e);
            }
        }
    }

    private FlutterEngine flutterEngine;

    /** The engine is taken in onCreate (the real fragment does it in onAttach), once the host has injected it. */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (flutterEngine == null) {
            flutterEngine = provideFlutterEngine(requireContext());
            if (flutterEngine == null) flutterEngine = new FlutterEngine(requireContext());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (flutterEngine != null) flutterEngine.getLifecycleChannel().appIsResumed();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (flutterEngine != null) flutterEngine.getLifecycleChannel().appIsInactive();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (flutterEngine != null) flutterEngine.getLifecycleChannel().appIsPaused();
    }

    /** As the real fragment: the engine of its host activity when that is a FlutterEngineProvider. */
    @Nullable
    @Override
    public FlutterEngine provideFlutterEngine(@NonNull Context context) {
        return getActivity() instanceof FlutterEngineProvider
                ? ((FlutterEngineProvider) getActivity()).provideFlutterEngine(context) : null;
    }

    @Nullable
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
