package com.ixreno.agps;

public final class R {
    private R(){

    }
}
