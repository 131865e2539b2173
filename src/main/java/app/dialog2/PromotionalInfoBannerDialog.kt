/*
 * Displays a promotional banner image in a transparent, content-sized dialog whose two images act
 * as close and open controls. The image URL, campaign URL and campaign name come from the fragment
 * arguments under the keys imageUrl, campaignUrl and campaignName. The injected navigator,
 * analytics tracker, flags, endpoint and scheme are not used here; DialogClickListener reads them
 * when a click is handled.
 */
package app.dialog2

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.binding.BannerBinding
import app.common.FeatureFlagsConfiguration
import app.common.autoCleared
import endpoint.EndpointConfig
import app.injection.Marker
import app.navigation.AppNavigator
import javax.inject.Inject
import javax.inject.Named
import analytics.AnalyticsTracker2

/**
 * PromotionalInfoBannerDialog表示
 */

class PromotionalInfoBannerDialog : DialogFragment(), Marker {

    /**
     * オートクリア
     *
     * @see autoCleared
     */
    private var binding by autoCleared<BannerBinding>()

    /**
     * These lateinit fields must be injected before the first click, or reading them throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    /**
     * anlylic
     */
    lateinit var firebaseAnalyticsManager: AnalyticsTracker2

    /**
     * navigator
     */
    @Inject
    lateinit var navigator: AppNavigator

    @Inject
    /**
     * featureFlagsConfiguration
     */
    lateinit var featureFlagsConfiguration: FeatureFlagsConfiguration

    @Inject
    /**
     * endPoint
     */
    lateinit var endPoint: EndpointConfig

    /**
     * Compared with the scheme of the campaign URL to choose in-app routing over the web view.
     */
    @Inject
    /**
     * deeplinkSchema
     */
    @Named("SCHEME")
    lateinit var deeplinkSchema: String

    /**
     * onCreateView
     *
     * @param inflater inflater
     * @param container container
     * @param savedInstanceState onCreate黏
     * @return root
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BannerBinding.inflate(LayoutInflater.from(requireContext()))
        binding.setImageUrl(arguments?.getString("imageUrl"))
        return binding.root
    }
    /**
     * BackgroundColor
     *
     */
    override fun onStart() {
        super.onStart()
        // Runs after super.onStart so the dialog window exists; the transparent drawable replaces
        // the default dialog background behind the banner.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog?.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * onViewCreated
     *
     * @param view view
     * @param savedInstanceState onCreate黏
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Target 0 makes the primary image cancel the dialog; target 1 makes the secondary image
        // open the campaign.
        binding.primaryImage.setOnClickListener(DialogClickListener(this,0))
        binding.secondaryImage.setOnClickListener(DialogClickListener(this,1))
    }

}
