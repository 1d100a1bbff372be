package com.calldorado.ui.shared_wic_aftercall.viewpager.pages.cards_page;

/** Stand-in for the caller SDK's after-call cards page: how often the weather card showed this call. */
public class CardsViewPage {
    public static int weatherCardShownCounter;
}
