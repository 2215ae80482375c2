/*
 * Stand-in for the IronSource ad SDK's ad placement: a plain stand-in; no ad is ever shown, so
 * no placement is ever made.
 */
package com.ironsource.mediationsdk.model;

public class Placement {
}
