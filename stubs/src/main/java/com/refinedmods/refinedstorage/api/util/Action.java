package com.refinedmods.refinedstorage.api.util;

// Refined Storage stand-in.
public enum Action {
    PERFORM
}
