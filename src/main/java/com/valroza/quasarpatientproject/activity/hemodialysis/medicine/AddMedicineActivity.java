package com.valroza.quasarpatientproject.activity.hemodialysis.medicine;

/**
 * Adds a dialysis medicine: the medicine editor on a new one.
 */
public class AddMedicineActivity extends EditMedicineActivity {
}
