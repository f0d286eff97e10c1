// Library cases of HomeEventReceiver, as the first commit had them: Play in-app update and review receivers.
// No app code reaches them; the pom keeps this file out of the build.
import app.install.InstallListenerRegistry
import app.review.AppReviewHelper
import app.update.UpdateIntentHandler
import com.google.android.play.core.install.zza
            /**
             * Each branch casts target to the type its kind expects, so a target of another type
             * throws ClassCastException.
             */
            1 -> {
                // A null intent is ignored here.
                if (intent != null) {
                    (target as UpdateIntentHandler).handleIntent(intent)
                }
            }
            /**
             * This branch never reads the intent, so it acts the same for any broadcast, null
             * included.
             */
            2 -> {
                (target as AppReviewHelper).handleBroadcast()
            }
            else -> {
                val registry = target as InstallListenerRegistry
                // intent is required non-null in this branch. Broadcasts naming another package
                // are only logged.
                if (context.getPackageName() != intent!!.getStringExtra("package.name")) {
                    // A missing package.name extra gives null, which never equals the app's
                    // package, so such broadcasts end here.
                    registry.logger.log(
                        "ListenerRegistryBroadcastReceiver received broadcast for third party app: %s",
                        intent.getStringExtra("package.name")
                    )
                } else {
                    registry.logger.log("List of extras in received intent:")
                    // getExtras()!! throws when the intent carries no extras.
                    for (key in intent.getExtras()!!.keySet()) {
                        // Bundle.get returns each value untyped, so extras of any type are logged.
                        val value = intent.getExtras()!!.get(key)
                        registry.logger.log("Key: %s; value: %s", key, value)
                    }
                    // These lines log install.status and error.code with the same 0 defaults used
                    // to build the state below.
                    registry.logger.log("List of extras in received intent needed by fromUpdateIntent:")
                    registry.logger.log("Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0))
                    registry.logger.log("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0))
                    // Missing numeric extras default to 0 and a missing package name to null.
                    val installState = zza(
                        intent.getIntExtra("install.status", 0),
                        intent.getLongExtra("bytes.downloaded", 0L),
                        intent.getLongExtra("total.bytes.to.download", 0L),
                        intent.getIntExtra("error.code", 0),
                        intent.getStringExtra("package.name")
                    )
                    // The state is logged in its string form before any listener is told.
                    registry.logger.log("ListenerRegistryBroadcastReceiver.onReceive: %s", installState)
                    // Locking on the registry itself keeps the copy consistent with changes made
                    // under the same lock.
                    synchronized(registry) {
                        // Iterating a copy taken under the registry lock lets a listener
                        // unregister during the loop without breaking iteration.
                        val it = HashSet(registry.listeners).iterator()
                        while (it.hasNext()) {
                            // A listener that is not an InstallStateListener makes this cast
                            // throw, which ends the loop.
                            val listener = it.next() as InstallStateListener
                            val activity = listener.activity
                            // 11: update downloaded
                            if (installState.a == 11) {
                                // Runs once per registered listener, each showing its own
                                // activity's dialog, all while the registry lock is held.
                                activity.showUpdateDialog()
                            }
                        }
                    }
                }
            }
