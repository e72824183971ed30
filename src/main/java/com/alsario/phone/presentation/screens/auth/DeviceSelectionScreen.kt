/*
 * The device selection screen of the sign-in flow ("device_selection"): lists the account's
 * devices against the limit through DeviceManagementViewModel, a tapped card removes that device,
 * and once the removal is through the removed device goes to onDeviceSelected (which registers
 * this phone in its place). Assembled from the screen's pieces in this folder: the title and back
 * icon of DeviceTitleLambda and BackIconLambda, RegisteredDevicesHeader, deviceItemContent,
 * deviceLoadEffect and deviceRemovedEffect.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.Device

/**
 * Loads the devices once on entry; [onDeviceSelected] gets each device removed here, [onNavigateBack]
 * runs from the app bar's back icon.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeviceSelectionScreen(
    onDeviceSelected: (Device) -> Unit,
    onNavigateBack: () -> Unit,
    viewModel: DeviceManagementViewModel = hiltViewModel(),
    modifier: Modifier = Modifier
) {
    val uiState = viewModel.uiState.collectAsState()
    // The card last tapped; deviceRemovedEffect hands it on and clears it.
    val selectedDevice = remember { mutableStateOf<Device?>(null) }

    LaunchedEffect(Unit) { deviceLoadEffect(viewModel) }
    LaunchedEffect(uiState.value.deviceRemoved) {
        deviceRemovedEffect(onDeviceSelected, viewModel, uiState, selectedDevice)
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        overridableStringResource(R.string.device_management_screen_title),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = overridableStringResource(R.string.cd_back)
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color(0xFF0D1117))
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF0D1117))
                .padding(padding)
        ) {
            RegisteredDevicesHeader(uiState)
            uiState.value.error?.let { SectionTitleText(it) }
            val devices = uiState.value.devices
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                items(devices.size, contentType = deviceItemContentType(devices)) { index ->
                    deviceItemContent(devices, viewModel, selectedDevice, uiState, index)
                }
            }
        }
    }
}

/** One device's card; tapping it runs [onClick] unless [enabled] is false. */
@Composable
fun DeviceCard(device: Device, onClick: () -> Unit, enabled: Boolean, modifier: Modifier = Modifier) {
    Card(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFF161B22))
    ) {
        DeviceCardContent(device)
    }
}
