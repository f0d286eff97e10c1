/*
 * Inflates the day-activity layout and wraps its views in an ActivityDayActivtyBinding, or fails
 * with a message naming the first expected view that is absent. The singleton object is itself a
 * function from LayoutInflater to the binding, so callers can pass it wherever such a function is
 * expected or call it directly as DayActivityInflater(inflater). Control runs down one chain of 44
 * nested null checks in a fixed order, and each step first stores the ID it is about to resolve in
 * i. If any lookup returns null, control drops out of every enclosing block to the single throw,
 * which names the ID held in i. Only when all 44 lookups succeed does the method return, passing
 * the root and 41 of the found views to the binding constructor in a set order.
 */
package app.achievement

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.norbefen.stepper.R
import com.norbefen.stepper.databinding.ActivityDayActivtyBinding

/**
 * Holds no state between calls: i, the root and every view reference are locals of invoke. Each
 * call therefore works on its own freshly inflated tree and returns a binding that shares no views
 * with earlier results.
 */
object DayActivityInflater : (LayoutInflater) -> ActivityDayActivtyBinding {
    /**
     * The method has exactly two exits: the return in the innermost block, reached only when all
     * 44 lookups succeed, and the throw at the bottom. It never returns null and never returns a
     * partly filled binding.
     */
    override fun invoke(inflater: LayoutInflater): ActivityDayActivtyBinding {
        // With a null parent and attachToRoot set to false, the inflated root is detached. The
        // caller must add the binding's root to a parent or set it as content. Because no parent
        // is supplied, the root element's own layout_ attributes from the XML do not produce
        // layout params here.
        val root = inflater.inflate(R.layout.activity_day_activty, null, false)
        // ID of the view currently looked up, reported when it is missing
        var i = R.id.ch_walking
        // This is the first link of the chain. If this lookup returns null, i still holds
        // R.id.ch_walking from its declaration, so the exception names ch_walking even though no
        // assignment precedes this lookup.
        val cH_walking = root.findViewById<ImageView?>(R.id.ch_walking)
        // Each null check below smart-casts its local to the non-null type inside the block. The
        // chain nests instead of returning early, so every later block can still see all the views
        // found before it and pass them to the constructor at the end.
        if (cH_walking != null) {
            // Each ID is stored before its lookup, not after. If this assignment were moved below
            // the findViewById call, a missing distance_progress would be reported as ch_walking,
            // the previous ID, which points the reader at the wrong view.
            i = R.id.distance_progress
            // The view must be a LinearProgressIndicator. It becomes the 3rd constructor argument,
            // after the root and the ImageView found at ch_walking.
            val progress_distance =
                root.findViewById<LinearProgressIndicator?>(R.id.distance_progress)
            // When this check fails, i stays at R.id.distance_progress. None of the later lookups
            // run, and control passes straight through all the closing braces to the throw.
            if (progress_distance != null) {
                i = R.id.distance_tv
                // TextView at distance_tv, the 4th constructor argument. It is found in the same
                // search over the whole inflated tree as the other views, so its depth inside the
                // layout does not matter.
                val distance_tv = root.findViewById<TextView?>(R.id.distance_tv)
                if (distance_tv != null) {
                    i = R.id.mets_progress
                    // Indicator at mets_progress, the 5th constructor argument. Three indicator
                    // and text pairs come in a row here (distance, mets, speed), and each pair
                    // keeps indicator-then-text order in the constructor.
                    val progress_mets = root.findViewById<LinearProgressIndicator?>(R.id.mets_progress)
                    if (progress_mets != null) {
                        i = R.id.mets_tv
                        // The chain reports only the first absent ID. For example, if both mets_tv
                        // and time are missing, the throw names mets_tv because the lookup of time
                        // never runs. A layout can need several rounds of inflation before every
                        // gap is revealed.
                        val mets_tv = root.findViewById<TextView?>(R.id.mets_tv)
                        if (mets_tv != null) {
                            i = R.id.speed_pb
                            // The ID is speed_pb, while the local is named progress_speed.
                            // Whatever is found here is passed 7th, right after mets_tv.
                            val progress_speed =
                                root.findViewById<LinearProgressIndicator?>(R.id.speed_pb)
                            if (progress_speed != null) {
                                i = R.id.speed_tv
                                // TextView at speed_tv, the 8th argument, which ends the three
                                // indicator and text pairs.
                                val speed_tv = root.findViewById<TextView?>(R.id.speed_tv)
                                if (speed_tv != null) {
                                    i = R.id.step_day_date
                                    // The TextView at step_day_date is held in all_step_day_date
                                    // and passed 9th.
                                    val all_step_day_date =
                                        root.findViewById<TextView?>(R.id.step_day_date)
                                    if (all_step_day_date != null) {
                                        i = R.id.step_day_steps_one
                                        // count holds step_day_steps_one and is passed 10th, and
                                        // total, just below, holds step_day_steps_two and is
                                        // passed 11th. Both are TextViews, so swapping them in the
                                        // constructor call would still compile but would bind each
                                        // field to the other view.
                                        val count = root.findViewById<TextView?>(R.id.step_day_steps_one)
                                        if (count != null) {
                                            i = R.id.step_day_steps_two
                                            val total = root.findViewById<TextView?>(R.id.step_day_steps_two)
                                            if (total != null) {
                                                i = R.id.stepmaster
                                                // stepmaster is expected to be a TextView, while the
                                                // stepmaster_tabs IDs that follow are expected to be
                                                // progress indicators. It is passed 12th.
                                                val progress_stepmaster =
                                                    root.findViewById<TextView?>(R.id.stepmaster)
                                                if (progress_stepmaster != null) {
                                                    i = R.id.stepmaster_tabs
                                                    // sliding_tabs holds the LinearProgressIndicator at
                                                    // stepmaster_tabs and is passed 13th. The local name
                                                    // is used as it stands; only its position decides
                                                    // which binding field receives it.
                                                    val sliding_tabs =
                                                        root.findViewById<LinearProgressIndicator?>(R.id.stepmaster_tabs)
                                                    if (sliding_tabs != null) {
                                                        i = R.id.stepmaster_tabs_activ
                                                        // circularIndicator holds the
                                                        // LinearProgressIndicator at stepmaster_tabs_activ
                                                        // and is passed 14th.
                                                        val circularIndicator =
                                                            root.findViewById<LinearProgressIndicator?>(R.id.stepmaster_tabs_activ)
                                                        if (circularIndicator != null) {
                                                            i = R.id.stepmaster_tabs_calories
                                                            // track holds the indicator at
                                                            // stepmaster_tabs_calories and is passed 15th, and
                                                            // trackThickness holds stepmaster_tabs_mps and is
                                                            // passed 16th. All four stepmaster_tabs indicators
                                                            // share one type, so only argument order keeps each
                                                            // one in its own field.
                                                            val track =
                                                                root.findViewById<LinearProgressIndicator?>(R.id.stepmaster_tabs_calories)
                                                            if (track != null) {
                                                                i =
                                                                    R.id.stepmaster_tabs_mps
                                                                val trackThickness = root.findViewById<LinearProgressIndicator?>(R.id.stepmaster_tabs_mps)
                                                                if (trackThickness != null) {
                                                                    i = R.id.time
                                                                    // TextView at time, the 17th argument. Its i value
                                                                    // is R.id.time, which differs from R.id.txt_time and
                                                                    // R.id.txt_scora_progr_time further down, so each
                                                                    // one is reported separately when absent.
                                                                    val time =
                                                                        root.findViewById<TextView?>(R.id.time)
                                                                    if (time != null) {
                                                                        i = R.id.tv_stepmaster_tabs_activ
                                                                        // ImageView at tv_stepmaster_tabs_activ, passed
                                                                        // 18th. This starts a run of nine tv_stepmaster_tabs
                                                                        // lookups that all expect ImageViews.
                                                                        val tv_stepmaster_tabs_activ =
                                                                            root.findViewById<ImageView?>(R.id.tv_stepmaster_tabs_activ)
                                                                        if (tv_stepmaster_tabs_activ != null) {
                                                                            i = R.id.tv_stepmaster_tabs_calories
                                                                            // This lookup checks only that the view is present
                                                                            // and keeps no reference to it. The constructor goes
                                                                            // straight from tv_stepmaster_tabs_activ (18th) to
                                                                            // tv_stepmaster_tabs_distance (19th). Even so, a
                                                                            // layout without this ImageView makes the call throw
                                                                            // with tv_stepmaster_tabs_calories in the message.
                                                                            if (root.findViewById<ImageView?>(R.id.tv_stepmaster_tabs_calories) != null) {
                                                                                i = R.id.tv_stepmaster_tabs_distance
                                                                                // ImageView at tv_stepmaster_tabs_distance, the 19th
                                                                                // argument.
                                                                                val tv_stepmaster_tabs_distance =
                                                                                    root.findViewById<ImageView?>(R.id.tv_stepmaster_tabs_distance)
                                                                                if (tv_stepmaster_tabs_distance != null) {
                                                                                    i = R.id.tv_stepmaster_tabs_diframments
                                                                                    // ImageView at tv_stepmaster_tabs_diframments, the
                                                                                    // 20th argument.
                                                                                    val tv_stepmaster_tabs_diframments =
                                                                                        root.findViewById<ImageView?>(R.id.tv_stepmaster_tabs_diframments)
                                                                                    if (tv_stepmaster_tabs_diframments != null) {
                                                                                        i = R.id.tv_stepmaster_tabs_speed
                                                                                        // ImageView at tv_stepmaster_tabs_speed, the 21st
                                                                                        // argument.
                                                                                        val tv_stepmaster_tabs_speed =
                                                                                            root.findViewById<ImageView?>(R.id.tv_stepmaster_tabs_speed)
                                                                                        if (tv_stepmaster_tabs_speed != null) {
                                                                                            i = R.id.tv_stepmaster_tabs_time
                                                                                            // ImageView at tv_stepmaster_tabs_time, the 22nd
                                                                                            // argument.
                                                                                            val tv_stepmaster_tabs_time =
                                                                                                root.findViewById<ImageView?>(R.id.tv_stepmaster_tabs_time)
                                                                                            if (tv_stepmaster_tabs_time != null) {
                                                                                                i = R.id.tv_stepmaster_tabs_top
                                                                                                // ImageView at tv_stepmaster_tabs_top, the 23rd
                                                                                                // argument. It is followed by
                                                                                                // tv_stepmaster_tabs_topupside (24th) and
                                                                                                // tv_stepmaster_tabs_turn (25th), which close the
                                                                                                // ImageView run.
                                                                                                val tv_stepmaster_tabs_top =
                                                                                                    root.findViewById<ImageView?>(R.id.tv_stepmaster_tabs_top)
                                                                                                if (tv_stepmaster_tabs_top != null) {
                                                                                                    i = R.id.tv_stepmaster_tabs_topupside
                                                                                                    // Although this ID starts with the same text as
                                                                                                    // tv_stepmaster_tabs_top, it is a separate resource
                                                                                                    // with its own lookup and its own 24th position. A
                                                                                                    // missing topupside view is reported under its own
                                                                                                    // name.
                                                                                                    val tv_stepmaster_tabs_topupside =
                                                                                                        root.findViewById<ImageView?>(R.id.tv_stepmaster_tabs_topupside)
                                                                                                    if (tv_stepmaster_tabs_topupside != null) {
                                                                                                        i = R.id.tv_stepmaster_tabs_turn
                                                                                                        // ImageView at tv_stepmaster_tabs_turn, passed 25th.
                                                                                                        // This is the last ImageView in the chain; every
                                                                                                        // remaining lookup except the final one expects a
                                                                                                        // TextView.
                                                                                                        val tv_stepmaster_tabs_turn =
                                                                                                            root.findViewById<ImageView?>(R.id.tv_stepmaster_tabs_turn)
                                                                                                        if (tv_stepmaster_tabs_turn != null) {
                                                                                                            i =
                                                                                                                R.id.txt_cl
                                                                                                            // TextView at txt_cl, the 26th argument.
                                                                                                            val txt_cl =
                                                                                                                root.findViewById<TextView?>(R.id.txt_cl)
                                                                                                            if (txt_cl != null) {
                                                                                                                i =
                                                                                                                    R.id.txt_cl_stepsperminute
                                                                                                                // As with tv_stepmaster_tabs_calories, this lookup
                                                                                                                // only tests for presence, so the layout must
                                                                                                                // contain txt_cl_stepsperminute. No reference is
                                                                                                                // kept, and the next constructor argument after
                                                                                                                // txt_cl is txt_speed.
                                                                                                                if (root.findViewById<TextView?>(R.id.txt_cl_stepsperminute) != null) {
                                                                                                                    i =
                                                                                                                        R.id.txt_speed
                                                                                                                    // TextView at txt_speed, the 27th argument. Its i
                                                                                                                    // value differs from speed_tv and
                                                                                                                    // txt_scora_progr_speed, so the message tells apart
                                                                                                                    // the three speed-related views.
                                                                                                                    val txt_speed =
                                                                                                                        root.findViewById<TextView?>(R.id.txt_speed)
                                                                                                                    if (txt_speed != null) {
                                                                                                                        i =
                                                                                                                            R.id.txt_time
                                                                                                                        // TextView at txt_time, the 28th argument.
                                                                                                                        val txt_time =
                                                                                                                            root.findViewById<TextView?>(R.id.txt_time)
                                                                                                                        if (txt_time != null) {
                                                                                                                            i =
                                                                                                                                R.id.txt_stmp
                                                                                                                            // TextView at txt_stmp, the 29th argument.
                                                                                                                            val txt_stmp =
                                                                                                                                root.findViewById<TextView?>(R.id.txt_stmp)
                                                                                                                            if (txt_stmp != null) {
                                                                                                                                i =
                                                                                                                                    R.id.txt_stepmastertablast
                                                                                                                                // TextView at txt_stepmastertablast, the 30th
                                                                                                                                // argument.
                                                                                                                                val txt_stepmastertablast =
                                                                                                                                    root.findViewById<TextView?>(R.id.txt_stepmastertablast)
                                                                                                                                if (txt_stepmastertablast != null) {
                                                                                                                                    i = R.id.txt_calories
                                                                                                                                    // TextView at txt_calories, the 31st argument. It is
                                                                                                                                    // followed by txt_distance (32nd) and txt_met
                                                                                                                                    // (33rd), which end the plain txt_ series before the
                                                                                                                                    // txt_scora_progr_ series.
                                                                                                                                    val txt_calories =
                                                                                                                                        root.findViewById<TextView?>(R.id.txt_calories)
                                                                                                                                    if (txt_calories != null) {
                                                                                                                                        i =
                                                                                                                                            R.id.txt_distance
                                                                                                                                        // TextView at txt_distance, the 32nd argument.
                                                                                                                                        val txt_distance =
                                                                                                                                            root.findViewById<TextView?>(R.id.txt_distance)
                                                                                                                                        if (txt_distance != null) {
                                                                                                                                            i =
                                                                                                                                                R.id.txt_met
                                                                                                                                            // TextView at txt_met, the 33rd argument.
                                                                                                                                            val txt_met =
                                                                                                                                                root.findViewById<TextView?>(R.id.txt_met)
                                                                                                                                            if (txt_met != null) {
                                                                                                                                                i =
                                                                                                                                                    R.id.txt_scora_progr_activ
                                                                                                                                                // This starts nine txt_scora_progr_ TextViews,
                                                                                                                                                // passed 34th through 42nd in the order they are
                                                                                                                                                // looked up here: activ, calories, distance,
                                                                                                                                                // diframments, mps, speed, top, turn, time. Since
                                                                                                                                                // they all share one type, reordering either the
                                                                                                                                                // lookups or the constructor arguments without the
                                                                                                                                                // other still compiles but shifts which field each
                                                                                                                                                // view lands in.
                                                                                                                                                val txt_scora_progr_activ =
                                                                                                                                                    root.findViewById<TextView?>(R.id.txt_scora_progr_activ)
                                                                                                                                                if (txt_scora_progr_activ != null) {
                                                                                                                                                    i =
                                                                                                                                                        R.id.txt_scora_progr_calories
                                                                                                                                                    // TextView at txt_scora_progr_calories, the 35th
                                                                                                                                                    // argument.
                                                                                                                                                    val txt_scora_progr_calories =
                                                                                                                                                        root.findViewById<TextView?>(R.id.txt_scora_progr_calories)
                                                                                                                                                    if (txt_scora_progr_calories != null) {
                                                                                                                                                        i =
                                                                                                                                                            R.id.txt_scora_progr_distance
                                                                                                                                                        // TextView at txt_scora_progr_distance, the 36th
                                                                                                                                                        // argument.
                                                                                                                                                        val txt_scora_progr_distance =
                                                                                                                                                            root.findViewById<TextView?>(R.id.txt_scora_progr_distance)
                                                                                                                                                        if (txt_scora_progr_distance != null) {
                                                                                                                                                            i =
                                                                                                                                                                R.id.txt_scora_progr_diframments
                                                                                                                                                            // TextView at txt_scora_progr_diframments, the 37th
                                                                                                                                                            // argument.
                                                                                                                                                            val txt_scora_progr_diframments =
                                                                                                                                                                root.findViewById<TextView?>(R.id.txt_scora_progr_diframments)
                                                                                                                                                            if (txt_scora_progr_diframments != null) {
                                                                                                                                                                i =
                                                                                                                                                                    R.id.txt_scora_progr_mps
                                                                                                                                                                // TextView at txt_scora_progr_mps, the 38th
                                                                                                                                                                // argument.
                                                                                                                                                                val txt_scora_progr_mps =
                                                                                                                                                                    root.findViewById<TextView?>(R.id.txt_scora_progr_mps)
                                                                                                                                                                if (txt_scora_progr_mps != null) {
                                                                                                                                                                    i =
                                                                                                                                                                        R.id.txt_scora_progr_speed
                                                                                                                                                                    // TextView at txt_scora_progr_speed, the 39th
                                                                                                                                                                    // argument.
                                                                                                                                                                    val txt_scora_progr_speed =
                                                                                                                                                                        root.findViewById<TextView?>(R.id.txt_scora_progr_speed)
                                                                                                                                                                    if (txt_scora_progr_speed != null) {
                                                                                                                                                                        i =
                                                                                                                                                                            R.id.txt_scora_progr_top
                                                                                                                                                                        // TextView at txt_scora_progr_top, the 40th
                                                                                                                                                                        // argument.
                                                                                                                                                                        val txt_scora_progr_top =
                                                                                                                                                                            root.findViewById<TextView?>(R.id.txt_scora_progr_top)
                                                                                                                                                                        if (txt_scora_progr_top != null) {
                                                                                                                                                                            i =
                                                                                                                                                                                R.id.txt_scora_progr_turn
                                                                                                                                                                            // TextView at txt_scora_progr_turn, the 41st
                                                                                                                                                                            // argument.
                                                                                                                                                                            val txt_scora_progr_turn =
                                                                                                                                                                                root.findViewById<TextView?>(R.id.txt_scora_progr_turn)
                                                                                                                                                                            if (txt_scora_progr_turn != null) {
                                                                                                                                                                                i =
                                                                                                                                                                                    R.id.txt_scora_progr_time
                                                                                                                                                                                // TextView at txt_scora_progr_time, the 42nd and
                                                                                                                                                                                // last constructor argument.
                                                                                                                                                                                val txt_scora_progr_time =
                                                                                                                                                                                    root.findViewById<TextView?>(R.id.txt_scora_progr_time)
                                                                                                                                                                                if (txt_scora_progr_time != null) {
                                                                                                                                                                                    i =
                                                                                                                                                                                        R.id.veiwcard_day
                                                                                                                                                                                    // This is the 44th and final check, and it only
                                                                                                                                                                                    // tests for presence. A ConstraintLayout with the
                                                                                                                                                                                    // veiwcard_day ID must exist somewhere in the tree,
                                                                                                                                                                                    // but it is not passed on. If it is missing, i holds
                                                                                                                                                                                    // R.id.veiwcard_day when the throw runs.
                                                                                                                                                                                    if (root.findViewById<ConstraintLayout?>(R.id.veiwcard_day) != null) {
                                                                                                                                                                                        // The root goes first and is cast with as, so a
                                                                                                                                                                                        // layout whose top element is not a ConstraintLayout
                                                                                                                                                                                        // fails here with a ClassCastException. That failure
                                                                                                                                                                                        // carries no ID message, unlike the throw below. The
                                                                                                                                                                                        // 41 views follow in lookup order, leaving out the
                                                                                                                                                                                        // three that were only checked for presence.
                                                                                                                                                                                        return ActivityDayActivtyBinding(
                                                                                                                                                                                            root as ConstraintLayout,
                                                                                                                                                                                            cH_walking,
                                                                                                                                                                                            progress_distance,
                                                                                                                                                                                            distance_tv,
                                                                                                                                                                                            progress_mets,
                                                                                                                                                                                            mets_tv,
                                                                                                                                                                                            progress_speed,
                                                                                                                                                                                            speed_tv,
                                                                                                                                                                                            all_step_day_date,
                                                                                                                                                                                            count,
                                                                                                                                                                                            total,
                                                                                                                                                                                            progress_stepmaster,
                                                                                                                                                                                            sliding_tabs,
                                                                                                                                                                                            circularIndicator,
                                                                                                                                                                                            track,
                                                                                                                                                                                            trackThickness,
                                                                                                                                                                                            time,
                                                                                                                                                                                            tv_stepmaster_tabs_activ,
                                                                                                                                                                                            tv_stepmaster_tabs_distance,
                                                                                                                                                                                            tv_stepmaster_tabs_diframments,
                                                                                                                                                                                            tv_stepmaster_tabs_speed,
                                                                                                                                                                                            tv_stepmaster_tabs_time,
                                                                                                                                                                                            tv_stepmaster_tabs_top,
                                                                                                                                                                                            tv_stepmaster_tabs_topupside,
                                                                                                                                                                                            tv_stepmaster_tabs_turn,
                                                                                                                                                                                            txt_cl,
                                                                                                                                                                                            txt_speed,
                                                                                                                                                                                            txt_time,
                                                                                                                                                                                            txt_stmp,
                                                                                                                                                                                            txt_stepmastertablast,
                                                                                                                                                                                            txt_calories,
                                                                                                                                                                                            txt_distance,
                                                                                                                                                                                            txt_met,
                                                                                                                                                                                            txt_scora_progr_activ,
                                                                                                                                                                                            txt_scora_progr_calories,
                                                                                                                                                                                            txt_scora_progr_distance,
                                                                                                                                                                                            txt_scora_progr_diframments,
                                                                                                                                                                                            txt_scora_progr_mps,
                                                                                                                                                                                            txt_scora_progr_speed,
                                                                                                                                                                                            txt_scora_progr_top,
                                                                                                                                                                                            txt_scora_progr_turn,
                                                                                                                                                                                            txt_scora_progr_time
                                                                                                                                                                                        )
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when some lookup returned null. getResourceName turns the
        // stored int into its package:type/entry name, so a missing mets_tv yields a message
        // ending in id/mets_tv. NullPointerException is unchecked, so callers are not forced to
        // handle it, and a caller that catches it receives no binding.
        throw NullPointerException(
            "Missing required view with ID: " +
                root.getResources().getResourceName(i)
        )
    }
}
