/*
 * Stand-in for the OpenVPN client's log entry: a plain stand-in; the stand-in tunnel writes no log.
 */
package de.blinkt.openvpn.core;

public class LogItem {
}
