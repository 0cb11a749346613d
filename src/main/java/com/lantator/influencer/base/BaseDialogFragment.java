/*
 * Empty abstract base for the app's dialog fragments; it adds no behavior.
 */
package com.lantator.influencer.base;

import android.support.v4.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {

}
