/*
 * Screen class whose behavior is all inherited from ContainerActivity.
 */
package com.calderia.kekedou.ui.activity;

import l.x.d.base.ContainerActivity;

public class H5Activity extends ContainerActivity {
}
