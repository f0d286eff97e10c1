package com.norbefen.stepper.databinding

/** The History tab's binding under the name its chart code uses (one layout, fragment_progress). */
typealias ChartFragmentBinding = FragmentProgressBinding
