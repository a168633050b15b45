package com.fenlavo.emoba.services;

import com.fenlavo.emoba.fragments.base.EMTabControllerFragment;

/** The tab controller of EMFragManagerTest's app config. */
public class TabsScreen extends EMTabControllerFragment {
}
