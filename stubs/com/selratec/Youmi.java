/*
 * Stand-in for the score wall of this name: the same as Waps.
 */
package com.selratec;

public class Youmi extends Waps {
}
