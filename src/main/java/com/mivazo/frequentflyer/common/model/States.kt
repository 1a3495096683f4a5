package com.mivazo.frequentflyer.common.model

/** The Australian states and territories: the name is the code the API sends, state the full name. */
enum class States(val state: String) {
    ACT("Australian Capital Territory"),
    NSW("New South Wales"),
    NT("Northern Territory"),
    QLD("Queensland"),
    SA("South Australia"),
    TAS("Tasmania"),
    VIC("Victoria"),
    WA("Western Australia"),
}
