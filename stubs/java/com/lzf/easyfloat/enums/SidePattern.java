// Stand-in for com.lzf.easyfloat.enums.SidePattern of the EasyFloat library (not served by any
// registry here): only the pattern the app uses.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    DEFAULT
}
