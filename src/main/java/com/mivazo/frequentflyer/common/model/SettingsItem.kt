/*
 * Eleven settings entries; the declaration order fixes each constant's ordinal.
 */
package com.mivazo.frequentflyer.common.model

enum class SettingsItem {
    PROFILE, NOTIFICATIONS, SECURITY, CHANGE_APP_ICON, LEGAL, CONTACT_US, APP_FEEDBACK, APP_VERSION, DELETE_MEMBERSHIP, DEVELOPER_OPTIONS, LOG_OUT
}
