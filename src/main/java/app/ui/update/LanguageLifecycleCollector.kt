/*
 * Copies every value of the view model's ad state into the activity's nativeAd while the screen is
 * at least started; whoever holds this suspending function object runs it in a coroutine.
 */
package app.ui.update

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.ads.nativead.NativeAd
import com.norbefen.stepper.databinding.ActivityLanguageBinding
import com.norbefen.stepper.ui.activity.language.LanguageActivity
import kotlinx.coroutines.CoroutineScope

/** While the language screen is started, keeps the native ad the splash loaded for it, so the screen can release it. */
class LanguageLifecycleCollector(private val activity: LanguageActivity, private val binding: ActivityLanguageBinding) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection is cancelled when the screen drops below started and begins afresh when it
        // returns.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.adsState.collect { activity.nativeAd = it as NativeAd? }
        }
    }
}
